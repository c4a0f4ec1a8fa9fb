/*
 * A static table of 256 Point2 slots, all null until loading fills them.
 */
package gameclient;

/**
 * The client's interface sprites by index, filled while it loads.
 */
public final class SpriteCache {

    public static Point2[] sprites = new Point2[256];

    private SpriteCache() {
    }
}
