/*
 * Decodes a run-length frame into one palette index per pixel, then maps each index through the
 * palette whenever a colour is asked for.
 */
package gameclient;

/**
 * Frame type 2: a palette as in PaletteSprite (a count, then that many RGB ints for indices 1 and
 * up; index 0 is see-through), then the pixels, row by row, as runs: a length byte, then the palette
 * index byte it repeats.
 */
public final class EncodedSprite extends Sprite {

	/**
	 * Slot 0 keeps its default 0 (alpha 0), because the fill loop starts writing at slot 1; a
	 * count of 3 gives a 4-slot array.
	 */
	public final int[] palette;
	public byte[] pixels;

	public EncodedSprite(int width, int height, ByteReader stream) {
		super(width, height);
		int paletteSize = stream.readUnsignedShort();
		palette = new int[paletteSize + 1];
		for (int i = 0; i != paletteSize; i++) {
			// The OR sets full alpha, so only slot 0 is see-through.
			palette[i + 1] = stream.readInt() | 0xff000000;
		}
		pixels = new byte[width * height];
		for (int i = 0; i < pixels.length;) {
			int run = stream.readUnsignedByte();
			byte index = stream.readByte();
			// One run of index 0 anywhere marks the whole sprite as not opaque.
			if (index == 0) {
				opaque = false;
			}
			// The end is clamped to the pixel count, so a run past the last pixel is cut short. A
			// run of 0 writes nothing, and the next pair is read.
			for (int end = Math.min(i + run, pixels.length); i < end; i++) {
				pixels[i] = index;
			}
		}
	}

	@Override
	public int colorAt(int i) {
		// The mask turns the signed byte into 0-255, so an index byte of -1 reads palette[255].
		return palette[0xff & pixels[i]];
	}
}
