/*
 * Reads big-endian values from a byte array by advancing one shared position, and writes outgoing
 * packets into the same array. Every read and write moves position by its own size. Reads past the
 * end of the array throw ArrayIndexOutOfBoundsException.
 */
package gameclient;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A big-endian byte buffer: reads cache data and writes outgoing packets.
 */
public class ByteReader {

	public byte[] bytes;
	public int position;
	// keys the opcodes of outgoing packets; set by the client once connected
	public StreamCipher cipher;
	public static int flowFlag;

	public ByteReader(byte[] bytes) {
		this.bytes = bytes;
	}

	public int readUnsignedByte() {
		// The mask turns a signed byte into 0-255, so 0xFF reads as 255 rather than -1.
		return bytes[position++] & 0xff;
	}

	public byte readByte() {
		return bytes[position++];
	}

	public int readShort() {
		// The cast to short sign-extends, so the bytes 0xFF 0xFE read as -2.
		return (short) readUnsignedShort();
	}

	public int readUnsignedShort() {
		return readUnsignedByte() << 8 | readUnsignedByte();
	}

	public int readTriByte() {
		return readUnsignedShort() << 8 | readUnsignedByte();
	}

	public int readInt() {
		// When the high short is 0x8000 or more, the shift reaches the sign bit and the result is
		// negative.
		return readUnsignedShort() << 16 | readUnsignedShort();
	}

	// one byte below 128, otherwise two bytes less 32768
	public int readSmart() {
		// The first byte is only peeked, and the chosen read then consumes it. Example: 0x05 reads
		// as 5 from one byte; 0x80 0x05 reads as 0x8005 - 32768 = 5 from two bytes.
		return (bytes[position] & 0xff) < 128 ? readUnsignedByte() : readUnsignedShort() - 32768;
	}

	public String readString() {
		return new String(readStringBytes(), StandardCharsets.ISO_8859_1);
	}

	// the bytes up to the newline that ends a string; the newline is skipped
	public byte[] readStringBytes() {
		int start = position;
		// The loop consumes the newline (10) too. If no newline comes before the end of the array,
		// it runs off the array and throws.
		while (bytes[position++] != 10) {
		}
		// Position sits one past the newline, so subtracting 1 leaves the newline out of the
		// length.
		return slice(start, position - 1 - start);
	}

	// a copy of len bytes from start; the position does not move
	public byte[] slice(int start, int len) {
		return Arrays.copyOfRange(bytes, start, start + len);
	}

	public void startPacket(int opcode) {
		// With no cipher the opcode is written as is. With a cipher, each packet adds the cipher's
		// next value, and the byte cast wraps the sum modulo 256.
		bytes[position++] = (byte) (opcode + (cipher == null ? 0 : cipher.next()));
	}

	public void writeInt(int value) {
		bytes[position++] = (byte) (value >> 24);
		bytes[position++] = (byte) (value >> 16);
		bytes[position++] = (byte) (value >> 8);
		bytes[position++] = (byte) value;
	}
}
