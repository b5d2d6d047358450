/*
 * Immutable integer x and y pair, as ViewUtils.getPositionInWindow returns.
 */
package com.elrirex.typingchallenge.util;

public class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
