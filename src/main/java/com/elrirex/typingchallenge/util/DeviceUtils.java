/*
 * Reads the system display metrics in pixels; the diagonal is their hypotenuse truncated, so 1080
 * by 1920 gives 2202.
 */
package com.elrirex.typingchallenge.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static Dimensions getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Dimensions(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenDiagonalSize() {
        Dimensions size = getScreenSize();
        return (int) Math.hypot(size.width, size.height);
    }
}
