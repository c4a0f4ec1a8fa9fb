/*
 * Builds a sprite from width*height packed ints read from a ByteReader, stores them in pixels and
 * serves them through colorAt. While reading, each pixel's alpha bits can clear the inherited
 * opaque flag and set translucent.
 */
package gameclient;

public final class PixelSprite extends Sprite {
	
	private static final String text = decode("");
	public int[] pixels;

	// Strings are stored XOR-encoded with a five-value repeating key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 33;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 100;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 78;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public PixelSprite(int width, int height, ByteReader stream) {
		super(width, height);
		int mode = ClientContext.mode;
		int total = width * height;
		pixels = new int[total];
		int index = 0;
		while (true) {
			if (index == total) {
				break;
			}
			int px = stream.readInt();
			// Keeps the top 8 bits; -16777216 is 0xFF000000, so alpha equals it only for fully
			// opaque pixels.
			int alpha = px & -16777216;
			if (mode == 0) {
				// Fully transparent pixels are stored as zero
				if (alpha == 0) {
					px = 0;
				}
				// Any pixel that is not fully opaque clears opaque; only partly transparent pixels
				// set translucent.
				if (alpha != -16777216) {
					opaque = false;
					if (mode == 0 && alpha != 0) {
						translucent = true;
					}
				}
				pixels[index] = px;
				++index;
			}
			if (mode != 0) break;
		}
	}
	
	@Override
	public int colorAt(int i) {
		return pixels[i];
	}
	
    @Override
    public String toString() {
        // Prefixes the decoded text to Sprite's own string.
        return text + super.toString();
    }
    
    /**
     * Stores the given array reference itself, so colorAt reads the caller's array from then on.
     */
    public void setPixels(int pixels[]) {
    	this.pixels = pixels;
    }
}
