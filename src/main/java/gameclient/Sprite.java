/*
 * Keeps a static table of sprite frames by index, with a parallel loaded flag for each slot and a
 * loader to ask for missing frames. initFrames must run first to size both arrays and set the
 * loader. requestFrame then returns a decoded frame or asks the loader for it, and decodeFrame
 * marks the slot loaded and builds a sprite subclass from the byte header. clearFrames drops the
 * arrays, after which lookups fail until initFrames runs again. Individual Sprite instances only
 * carry their size and two opacity flags.
 */
package gameclient;

public class Sprite
{
    static
    {
        // String table, unmasked with a repeating five-value XOR key
        final String[] encoded = { "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            final char[] charArray = encoded[n].toCharArray();
            for (int i = 0; i < charArray.length; ++i)
            {
                final int key;
                switch (i % 5)
                {
                    case 0:
                        key = 100;
                        break;
                    case 1:
                        key = 115;
                        break;
                    case 2:
                        key = 9;
                        break;
                    case 3:
                        key = 124;
                        break;
                    default:
                        key = 81;
                        break;
                }
                charArray[i] = (char)(charArray[i] ^ key);
            }
            decoded[n] = new String(charArray).intern();
        }
        strings = decoded;
        // A 64 by 64 sprite is created once at class load and kept in blank.
        blank = new Sprite(64, 64);
    }
    
    public Sprite(final int width, final int height) {
        super();
        this.width = width;
        this.height = height;
        // New sprites start opaque and not translucent.
        this.opaque = true;
    }
    
    public int colorAt(final int n) {
        // The base class reports -1 for every index.
        return -1;
    }
    
    public static Sprite getFrame(final int n) {
        final int flow = ClientContext.flowCounter;
        int present = n;
        // With a zero flow counter, out-of-range indexes give null and the loaded flag decides the
        // result. Otherwise the index itself serves as the test, so only index 0 yields null.
        if (flow == 0) {
            if (n < 0) {
                return null;
            }
            if (n >= Sprite.frames.length) {
                return null;
            }
            present = Sprite.loaded[n] ? 1 : 0;
        }
        return present != 0 ? Sprite.frames[n] : null;
    }
    
    public static Sprite requestFrame(final int n) {
        final int flow = ClientContext.flowCounter;
        int present = n;
        if (flow == 0) {
            if (n < 0) {
                return null;
            }
            if (n >= Sprite.frames.length) {
                return null;
            }
            present = Sprite.loaded[n] ? 1 : 0;
        }
        if (present != 0) {
            return Sprite.frames[n];
        }
        // A missing frame is requested from the loader with 4 as the first argument, and null is
        // returned. The caller must ask again after decodeFrame fills the slot.
        Sprite.loader.request(4, n);
        return null;
    }
    
    public static void initFrames(final int n, final Flags loader) {
        // Replaces any existing table, so frames decoded earlier are lost.
        Sprite.frames = new Sprite[n];
        Sprite.loaded = new boolean[n];
        FrameCache.allocate(n);
        Sprite.loader = loader;
    }
    
    public static void decodeFrame(final int n, final byte[] array) {
        final int flow = ClientContext.flowCounter;
        // The slot counts as loaded before decoding, even if the data turn out to be null or too
        // short, so requestFrame will not ask for it again.
        Sprite.loaded[n] = true;
        if (flow == 0 && array == null) {
            return;
        }
        // Fewer than five bytes leaves the slot empty. Otherwise the header is read as a type byte
        // followed by the width and height.
        if (array.length >= 5) {
            final ByteReader byteStream = new ByteReader(array);
            final int type = byteStream.readByte();
            final int spriteWidth = byteStream.readShort();
            final int spriteHeight = byteStream.readShort();
            // With a nonzero flow counter only type 1 is decoded, and it becomes a PixelSprite.
            if (flow != 0) {
                if (type == 1) {
                    Sprite.frames[n] = new PixelSprite(spriteWidth, spriteHeight, byteStream);
                }
                return;
            }
            // Types 0 to 3 choose PaletteSprite, PackedSprite, EncodedSprite and PixelSprite; any
            // other type leaves the slot empty.
            if (type == 0) {
                Sprite.frames[n] = new PaletteSprite(spriteWidth, spriteHeight, byteStream, false);
            }
            if (type == 1) {
                Sprite.frames[n] = new PackedSprite(spriteWidth, spriteHeight, byteStream);
            }
            if (type == 2) {
                Sprite.frames[n] = new EncodedSprite(spriteWidth, spriteHeight, byteStream);
            }
            if (type == 3) {
                Sprite.frames[n] = new PixelSprite(spriteWidth, spriteHeight, byteStream);
            }
        }
    }
    
    @Override
    public String toString() {
        // Width and height are joined by a table separator, then the two flags follow as table
        // words, separated by tabs.
        final StringBuilder sb = new StringBuilder().append(this.width).append(Sprite.strings[1]).append(this.height);
        if (ClientContext.flowCounter != 0) {
            return sb.append("\t").append("\t").toString();
        }
        return sb.append("\t").append(this.opaque ? Sprite.strings[2] : Sprite.strings[0]).append("\t").append(this.translucent ? Sprite.strings[4] : Sprite.strings[3]).toString();
    }
    
    public static void clearFrames() {
        // Both arrays become null in one statement, so frameCount and the lookups need a fresh
        // initFrames afterwards.
        Sprite.frames = (Sprite[])(Object)(Sprite.loaded = null);
        Sprite.loader = null;
    }
    
    public static int frameCount() {
        return Sprite.frames.length;
    }
    
    public final int width;
    public final int height;
    public boolean opaque;
    public boolean translucent;
    private static boolean[] loaded;
    private static Sprite[] frames;
    private static Flags loader;
    public static Sprite blank;
    private static final String[] strings;
}
