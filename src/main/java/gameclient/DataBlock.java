package gameclient;

public class DataBlock {
    private int length;
    private byte[] data;

    public DataBlock() {
    }

    public DataBlock(int length, byte[] data) {
        this.length = length;
        this.data = data;
    }

    public void read(int i, ByteReader reader) {
        this.length = reader.readInt();
        this.data = reader.slice(i + 8, reader.readInt());
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public static boolean enabled;
}
