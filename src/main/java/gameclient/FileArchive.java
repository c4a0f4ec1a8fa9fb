/*
 * Reads an archive of named entries from a byte array and hands out each entry's bytes by name.
 * The constructor reads a 6-byte header of two 3-byte sizes. Depending on those sizes it either
 * gunzips the whole body, expands it with ByteDecoder, or keeps it as is. It then reads an entry
 * table of name hashes, sizes and offsets that getEntry searches. saveEntry writes bytes to a
 * file. The constructor, getEntry and saveEntry all read the shared static loadDepth, and the
 * paths described here assume it is zero.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class FileArchive
{

	public FileArchive(byte[] data)
	{
		int depth = loadDepth;
		ByteReader stream = new ByteReader(data);
		// Bytes 0-2 hold the unpacked size and bytes 3-5 the packed size.
		int unpackedSize = stream.readTriByte();
		int packedSize = stream.readTriByte();
		// A packed size of zero selects gzip for the whole body. Unequal sizes select ByteDecoder
		// for the whole body. Equal sizes keep the body as stored, so each entry is expanded on
		// its own in getEntry.
		if(depth == 0 && packedSize == 0)
		{
			// whole archive is gzip-compressed after the 6-byte header
			byte[] packed = new byte[data.length - 6];
			byte[] unpacked = new byte[unpackedSize];
			System.arraycopy(data, 6, packed, 0, data.length - 6);
			try (DataInputStream inputStream = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(packed))))
			{
				// readFully throws if the stream yields fewer than unpackedSize bytes, so a short
				// stream also ends in the exception below.
				inputStream.readFully(unpacked, 0, unpacked.length);
			} catch (Exception e)
			{
				// corrupt or cut data: no entry table can be read from it
				throw new IllegalArgumentException(e);
			}
			this.data = unpacked;
			// The entry table lies inside the expanded bytes, so the reader restarts at position 0
			// of the new buffer.
			stream = new ByteReader(this.data);
			compressed = true;
		}
		else if(depth != 0 || packedSize != unpackedSize)
		{
			// Rejects a header whose packed size claims more bytes than follow the header, before
			// ByteDecoder reads them.
			if(packedSize > data.length - 6)
				throw new IllegalArgumentException();
			byte[] packed = new byte[depth != 0 ? packedSize : unpackedSize];
			ByteDecoder.decompress(packed, unpackedSize, data, packedSize, 6);
			this.data = packed;
			stream = new ByteReader(this.data);
			compressed = true;
			if(depth != 0)
			{
				this.data = data;
				compressed = false;
			}
		}
		else
		{
			this.data = data;
			compressed = false;
		}
		// compressed tells getEntry whether the body was already expanded here or each entry still
		// needs its own decompression.
		entryCount = stream.readUnsignedShort();
		nameHashes = new int[entryCount];
		unpackedSizes = new int[entryCount];
		packedSizes = new int[entryCount];
		offsets = new int[entryCount];
		// Entry bodies follow the 10-byte-per-entry table back to back. Example: with 3 entries
		// the table starts at position 2, so bodies start at 2 + 30 = 32, and if the first packed
		// size is 100 the second entry starts at 132.
		int offset = stream.position + entryCount * 10;
		for(int id = 0; id < entryCount; id++)
		{
			nameHashes[id] = stream.readInt();
			unpackedSizes[id] = stream.readTriByte();
			packedSizes[id] = stream.readTriByte();
			offsets[id] = offset;
			offset += packedSizes[id];
			if(depth != 0)
				break;
		}

		if(Settings.enabled)
			loadDepth++;
	}

	public byte[] getEntry(String entryName)
	{
		int depth = loadDepth;
		int hash = 0;
		// Matching ignores case. The hash is h = h*61 + char - 32 with int wraparound; for "AB"
		// that gives 65-32 = 33, then 33*61 + 66 - 32 = 2047.
		entryName = entryName.toUpperCase();
		int id = 0;
		for(int c = 0; c < entryName.length(); c++)
		{
			hash = hash * 61 + entryName.charAt(c) - 32;
			if(depth != 0)
			{
				id = c + 1;
				break;
			}
		}
		// A linear scan picks the first entry with an equal hash, so names that share a hash
		// resolve to the earlier entry; no match returns null.
		for(; id < entryCount; id++)
		{
			if(depth != 0 || nameHashes[id] == hash)
				break;
		}
		if(id >= entryCount)
			return null;
		// The bytes stored per entry are the packed size when entries are compressed one by one,
		// otherwise the unpacked size. The check is written as offset > length of data - length so
		// that it cannot overflow, and it returns null for a table pointing outside data.
		int length = (depth == 0 && !compressed) ? packedSizes[id] : unpackedSizes[id];
		if(offsets[id] < 0 || length < 0 || offsets[id] > this.data.length - length)
			return null;
		byte entry[] = new byte[depth != 0 ? nameHashes[id] : unpackedSizes[id]];
		// entries are compressed one by one unless the whole archive was
		if(depth == 0 && !compressed)
		{
			ByteDecoder.decompress(entry, unpackedSizes[id], this.data, packedSizes[id], offsets[id]);
			return entry;
		}
		// The body was already expanded, so the entry is copied straight out.
		System.arraycopy(this.data, offsets[id], entry, 0, unpackedSizes[id]);
		return entry;
	}

	/**
	 * Writes data to a file named by the lower-cased entry inside a subdirectory of
	 * PathUtil.getDirectory(). The separator comes from a system property looked up by name. The
	 * mkdir result is ignored, so a missing directory surfaces as the FileOutputStream exception.
	 */
	public static void saveEntry(String entry, byte data[]) throws IOException
	{
		int depth = loadDepth;
		System.out.println(strings[4] + entry + strings[1]);
		DataOutputStream stream = null;
		File dir = new File(PathUtil.getDirectory() + strings[2]);
		dir.mkdir();
		try
		{
			stream = new DataOutputStream(new FileOutputStream(dir.getAbsolutePath() + System.getProperty(strings[0]) + entry.toLowerCase()));
			stream.write(data, 0, data.length);
			stream.close();
		} finally
		{
			if(stream != null)
				stream.close();
			System.out.println(strings[3] + entry.toLowerCase() + "");
		}
		if(depth == 0)
			return;
		Settings.enabled = !Settings.enabled;
	}

	/**
	 * Returns the internal array itself, so changes made by a caller alter what getEntry later
	 * reads.
	 */
	public byte[] getData()
	{
		return data;
	}

	private boolean compressed;
	private byte[] data;
	private int entryCount;
	private int[] nameHashes;
	private int[] unpackedSizes;
	private int[] packedSizes;
	private int[] offsets;
	/**
	 * Shared static counter read by each method above; the constructor increments it while
	 * Settings.enabled is set.
	 */
	public static int loadDepth;
	private final static String[] strings;

	static
	{
		// XOR-obfuscated string table
		String[] table = new String[] { "", "", "", "", "" };
		// Each string is decoded in place with a key chosen by char position modulo 5, then
		// interned.
		for(int n = 0; n < table.length; n++)
		{
			char[] chars = table[n].toCharArray();
			for(int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch(pos % 5)
				{
				case 0:
					key = 48;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 84;
					break;
				}
				chars[pos] = (char)(chars[pos] ^ key);
			}
			table[n] = new String(chars).intern();
		}
		strings = table;
	}
}
