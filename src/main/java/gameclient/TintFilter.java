/*
 * An image filter that compares each pixel's RGB bits against one colour, ignoring alpha, and
 * turns every match into fully transparent 0.
 */
package gameclient;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Makes one colour (a sprite's background) transparent and keeps the others.
 */
public final class TintFilter extends RGBImageFilter {

    private final int rgb;

    public TintFilter(Color color) {
        // The colour's own alpha is masked off, so only red, green and blue are compared.
        rgb = color.getRGB() & 0xffffff;
        // The result depends only on the colour and not on the position, so indexed images can be
        // filtered through their palette.
        canFilterIndexColorModel = true;
    }

    @Override
    public int filterRGB(int x, int y, int argb) {
        return (argb & 0xffffff) == rgb ? 0 : argb;
    }
}
