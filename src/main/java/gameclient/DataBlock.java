/*
 * Pairs an integer key with a byte payload; read takes the key, then a length, from the reader and
 * slices that many bytes starting eight past offset.
 */
package gameclient;

public class DataBlock {
    private int key;
    private byte[] data;

    public DataBlock() {
    }

    public DataBlock(int key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    public void read(int offset, ByteReader reader) {
        this.key = reader.readInt();
        this.data = reader.slice(offset + 8, reader.readInt());
    }

    public byte[] getData() {
        return data;
    }

    public int getKey() {
        return key;
    }

    public static boolean enabled;
}
