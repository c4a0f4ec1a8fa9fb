/*
 * Decodes a frame of 24-bit colours into ARGB pixels, one int per pixel.
 */
package gameclient;

/**
 * Frame type 1: one RGB triple per pixel, row by row; a triple of 0 is a see-through pixel.
 */
public final class PackedSprite extends Sprite {

	public int[] pixels;

	public PackedSprite(int width, int height, ByteReader stream) {
		super(width, height);
		pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			// A zero triple leaves the pixel at 0 (alpha 0) and clears opaque; any other triple is
			// stored with full alpha.
			int rgb = stream.readTriByte();
			if (rgb == 0) {
				opaque = false;
			} else {
				pixels[i] = rgb | 0xff000000;
			}
		}
	}

	@Override
	public int colorAt(int i) {
		return pixels[i];
	}
}
