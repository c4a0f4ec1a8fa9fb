/*
 * Holds a sprite as RGB pixels where 0 means transparent. It is built from an ARGB image and
 * turned back into one each time it is drawn on Draw.raster, shifted by its offset and blended by
 * an alpha.
 */
package gameclient;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A drawable sprite: width by height RGB pixels, where 0 is transparent, drawn at its offset.
 */
public final class Point2 {

    public int width;
    public int height;
    public int[] pixels;
    public int offsetX;
    public int offsetY;

    /**
     * Takes the pixels of img into a sprite of width w and height h; see-through pixels become 0.
     */
    public Point2(BufferedImage img, int w, int h) {
        width = w;
        height = h;
        pixels = new int[w * h];
        // The loops stop at the smaller of the two sizes, so a smaller image leaves the remaining
        // pixels at 0 (transparent) and a larger one is cropped.
        for (int row = 0; row < Math.min(h, img.getHeight()); row++) {
            for (int col = 0; col < Math.min(w, img.getWidth()); col++) {
                int argb = img.getRGB(col, row);
                // Any nonzero alpha counts as solid and is dropped; a solid pure black pixel also
                // becomes 0, so it later draws as transparent.
                pixels[row * w + col] = argb >>> 24 == 0 ? 0 : argb & 0xffffff;
            }
        }
    }

    /**
     * @return the sprite as an image, pixels of 0 transparent
     */
    public BufferedImage getImage() {
        int[] argb = new int[pixels.length];
        for (int i = 0; i < argb.length; i++) {
            // Nonzero pixels get full alpha back.
            argb[i] = pixels[i] == 0 ? 0 : 0xff000000 | pixels[i];
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, argb, 0, width);
        return image;
    }

    public void draw(int x, int y) {
        // Alpha 255 draws at full strength.
        draw(x, y, 255);
    }

    /**
     * Draws the sprite at x, y on the raster with the given alpha (0-255).
     */
    public void draw(int x, int y, int alpha) {
        Graphics2D g = Draw.raster.createGraphics();
        // alpha / 255f maps 0-255 onto the 0-1 range AlphaComposite takes, so 128 gives about 0.5;
        // values outside 0-255 make getInstance throw.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
        // A new image is built for every draw.
        g.drawImage(getImage(), x + offsetX, y + offsetY, null);
        g.dispose();
    }
}
