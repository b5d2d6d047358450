/*
 * Immutable pixel width and height pair, as DeviceUtils.getScreenSize returns.
 */
package com.elrirex.typingchallenge.util;

public class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
