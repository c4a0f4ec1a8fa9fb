/*
 * Reads a sprite as a colour count, that many colours and width times height index bytes, and
 * resolves each pixel through the palette.
 */
package gameclient;

public class PaletteSprite extends Sprite {

	public final int[] palette;
	public PaletteSprite(int width, int height, ByteReader stream, boolean keepAlpha) {
		super(width, height);
		
		int paletteSize = stream.readUnsignedShort();
        // Slot 0 stays 0, so index 0 gives colour 0; read colours fill slots from 1.
        palette = new int[paletteSize + 1];
        
        for (int i = 0; i != paletteSize; i++) {
            int color = stream.readInt();
            if (!keepAlpha)
                color |= 0xff000000;
            palette[i + 1] = color;
        }
        
        int size = width * height;
        pixels = new byte[size];
        for (int i = 0; i != size; i++) {
            pixels[i] = stream.readByte();
            // Without keepAlpha, colours get full alpha, so only zero index bytes clear opaque.
            if (!keepAlpha && pixels[i] == 0)
                opaque = false;
        }

	}

	public byte[] pixels;
	@Override
	public int colorAt(int i) {
		// Masking treats the byte as unsigned, so a stored -1 looks up palette[255].
		return palette[0xff & pixels[i]];
	}
	
	public String getLabel() {
		return "0";
	}
	
	@Override
	public String toString() {
		return getLabel() + "\t" + super.toString() + "\t" + (palette.length - 1);
	}
	
	public byte[] getPixels() {
		return pixels;
	}
	
	public void setPixels(byte[] pixels) {
		this.pixels = pixels;
	}
}
