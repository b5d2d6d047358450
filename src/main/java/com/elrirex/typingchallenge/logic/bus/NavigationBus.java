/*
 * A single Otto event bus per injector, obtained through the empty injectable constructor.
 */
package com.elrirex.typingchallenge.logic.bus;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NavigationBus extends Bus {
    @Inject public NavigationBus() {
    }
}
