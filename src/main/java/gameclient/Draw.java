/*
 * Static helpers that paint boxes onto the shared raster, each through its own Graphics2D that is
 * disposed afterwards. Client.load creates the raster, so none of these may run before it.
 */
package gameclient;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The client's 2D raster: the frame it draws on and shows.
 */
public final class Draw {

    public static BufferedImage raster;

    /**
     * Fills a box, blending the colour over what is there by alpha (0-255).
     */
    public static void fillRect(int x, int y, int width, int height, int color, int alpha) {
        Graphics2D g = raster.createGraphics();
        // The colour's own top byte is ignored and the alpha argument is used instead: 0 draws
        // nothing and 255 covers fully. Values outside 0-255 make Color throw
        // IllegalArgumentException.
        g.setColor(new Color(color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff, alpha));
        g.fillRect(x, y, width, height);
        g.dispose();
    }

    /**
     * Draws the one-pixel outline of a box of width x height pixels.
     */
    public static void drawRect(int x, int y, int width, int height, int color) {
        Graphics2D g = raster.createGraphics();
        // new Color(int) ignores the top byte, so the outline is always opaque.
        g.setColor(new Color(color));
        // Graphics.drawRect covers width+1 by height+1 pixels, so one is taken off each side to
        // outline exactly width by height.
        g.drawRect(x, y, width - 1, height - 1);
        g.dispose();
    }

    /**
     * Fills the box with the given alpha (0-255) when fill is set, and outlines it solid when outline is set.
     */
    public static void fillRectStyled(int x, int y, int width, int height, int color, int alpha, boolean fill, boolean outline) {
        if (fill) {
            fillRect(x, y, width, height, color, alpha);
        }
        if (outline) {
            drawRect(x, y, width, height, color);
        }
    }

    /**
     * Private so the class holds only static helpers and is never instantiated.
     */
    private Draw() {
    }
}
