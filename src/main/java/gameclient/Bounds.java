/*
 * Holds four public integer fields, a minimum and maximum X and Y, with no checks between them.
 */
package gameclient;

public final class Bounds {
    public int minX;

    public int minY;

    public int maxX;

    public int maxY;

    public Bounds() {
    }
}
