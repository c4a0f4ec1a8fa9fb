/*
 * Wraps an AWT Font for text on Draw.raster. Metrics taken once from a throwaway image give widths
 * and line height, and each draw opens and disposes its own Graphics2D on the raster.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A font that writes on the client's raster.
 */
public final class Font2 {

    private final Font font;
    private final FontMetrics metrics;
    public final int lineHeight;

    public Font2(Font font) {
        this.font = font;
        // The 1x1 image exists only to obtain a Graphics2D for FontMetrics, and it is disposed
        // right after.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        metrics = g.getFontMetrics(font);
        g.dispose();
        lineHeight = metrics.getHeight();
    }

    public int getWidth(String text) {
        return metrics.stringWidth(text);
    }

    /**
     * Writes text with its baseline at y; a shadow other than 0 puts a black copy one pixel down and right first.
     */
    public void drawString(String text, int x, int y, int color, int shadow) {
        // A fresh context for each call keeps the font and colours set here out of other drawing
        // on the raster.
        Graphics2D g = Draw.raster.createGraphics();
        g.setFont(font);
        if (shadow != 0) {
            g.setColor(Color.BLACK);
            g.drawString(text, x + 1, y + 1);
        }
        // Color(int) ignores the top byte, so color is treated as opaque RGB.
        g.setColor(new Color(color));
        g.drawString(text, x, y);
        g.dispose();
    }

    /**
     * Writes text centred on x.
     */
    public void drawCentered(String text, int x, int y, int color, int shadow) {
        // Integer halving rounds down: text 7 pixels wide centred at x = 100 starts at 97.
        drawString(text, x - getWidth(text) / 2, y, color, shadow);
    }
}
