/*
 * Loads a cache index and its data, then serves entries by string keys through a fixed set of
 * reusable DataBlock slots. load must run before findEntry, as it builds the offset table, the id
 * list and the slots. A lookup returns the slot already holding the keys' hash, or recycles the
 * next slot in turn and fills it from the data.
 */
package gameclient;

import java.util.ArrayList;

public class CacheIndex {

	private FileArchive archive;
	private String fileName;
	/**
	 * offsets[i] is where entry i starts in data; cursor is the slot last recycled and starts at
	 * 0, so the first miss takes slot 1 when capacity exceeds 1.
	 */
	private int capacity, cursor, offsets[], hash;
	private ArrayList ids;
	private DataBlock entries[];
	private ByteReader data;
	private int indexSize;
	private boolean preload;

	public CacheIndex(FileArchive archive, String fileName, int capacity,
			boolean preload) {
		this.archive = archive;
		this.fileName = fileName;
		this.capacity = capacity;
		this.preload = preload;
	}
	
	public void load() {
		ByteReader index;
		// With preload the index and the data come from two files and only the data is unpacked;
		// otherwise one unpacked file carries both, split by its leading size field.
		if (preload) {
			byte[] indexBytes = FileStore.read(PathUtil.getDirectory() + fileName + strings[1]);
			byte[] dataBytes = FileStore.read(PathUtil.getDirectory() + fileName + strings[0]);
			index = new ByteReader(indexBytes);
			this.data = new ByteReader(Codec.unpack(dataBytes));
		} else {
			byte[] bytes = FileStore.read(PathUtil.getDirectory() + fileName + strings[0]);
			ByteReader packed = new ByteReader(Codec.unpack(bytes));
			index = extractIndex(packed);
			this.data = extractData(packed);
		}

		int size = index.readUnsignedShort();

		offsets = new int[size];

		ids = new ArrayList(size);

		int offset = 0;
		for (int i = 0; i < size; i++) {
			int id = index.readUnsignedShort();
			int bytes = index.readUnsignedShort();

			offsets[i] = offset;
			ids.add(i, Integer.valueOf(id));

			// Each entry takes 8 bytes plus its body, so bodies of 10 and 4 bytes give offsets 0,
			// 18 and the next at 30.
			offset += 8 + bytes;
		}

		entries = new DataBlock[capacity];
		for (int i = 0; i < capacity; i++) {
			entries[i] = new DataBlock();
		}
	}

	private ByteReader extractIndex(ByteReader packed) {
		this.indexSize = packed.readUnsignedShort();
		return new ByteReader(packed.slice(2, indexSize));
	}

	private ByteReader extractData(ByteReader packed) {
		int offset = 2 + indexSize;
		int size = packed.bytes.length - (2 + indexSize);
		return new ByteReader(packed.slice(offset, size));
	}

	private int hashKey(String[] keys) {
		String key = "";

		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				key += (i != 0 ? "" : "") + keys[i];
			}
		}

		return Codec.hash(key);
	}

	public DataBlock findEntry(String[] keys) {
		hash = hashKey(keys);

		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getKey() == hash) {
				return entries[i];
			}
		}

		// On a miss the next slot is reused; if the hash is not among the ids, that slot comes
		// back unchanged.
		cursor = (cursor + 1) % capacity;

		DataBlock entry = entries[cursor];

		int index = ids.indexOf(hash);
		if (index != -1) {
			data.position = offsets[index];
			entry.read(offsets[index], data);
			moveToFront(entry);
		}

		return entry;
	}

	public void moveToFront(DataBlock entry) {
		if (entries == null) {
			return;
		}

		for (int i = 0; i < capacity; i++) {
			if (entries[i] == entry) {
				return;
			}
		}

		for (int i = capacity - 1; i > 0; i--) {
			if (entries[i - 1] != null) {
				entries[i] = entries[i - 1];
			}
		}

		entries[0] = entry;
	}

	// Reverses the XOR obfuscation of a string constant.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 82;
				break;
			default:
				key = 49;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String strings[] = new String[]{decode(""), decode("")};
}
