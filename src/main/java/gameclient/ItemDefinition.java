/*
 * Decodes every item once from an archive into a static array, then serves items by id through
 * applyDefinition; ids outside the data get a fresh nameless definition. Models come through Model
 * and icons through FrameCache, and both give null until their data has arrived. init must run
 * before forId, getSprite, count or restricted are used.
 */
package gameclient;

/**
 * An item definition, decoded from the "obj.idx"/"obj.dat" entries of an archive.
 */
public final class ItemDefinition extends AbstractDefinition {
	/**
	 * Set only after every item has decoded, so it stays 0 (all ids out of range) until init
	 * finishes.
	 */
	public static int count;
	/**
	 * Items flagged by opcode 7; TradeDisplay refuses them.
	 */
	public static boolean[] restricted;
	private static ItemDefinition[] definitions;
	public String name;
	public String description;
	/**
	 * -1 means the opcode for this field was absent; the same holds for the three fields below.
	 */
	public int noteTemplateId = -1;
	public int linkedId = -1;
	private int modelId = -1;
	private int spriteId = -1;

	/**
	 * Decodes every item. The index holds the count (unsigned short) then each item's size in
	 * bytes (unsigned shorts); the data holds the items one after the other.
	 */
	public static void init(FileArchive archive) {
		ByteReader index = new ByteReader(archive.getEntry("obj.idx"));
		ByteReader data = new ByteReader(archive.getEntry("obj.dat"));
		int total = index.readUnsignedShort();
		definitions = new ItemDefinition[total];
		restricted = new boolean[total];
		for (int i = 0; i < total; i++) {
			// The end is taken from the index before decoding, and position is reset to it
			// afterwards. An item whose opcodes stop early or run long still leaves the next item
			// at its listed offset.
			int end = data.position + index.readUnsignedShort();
			definitions[i] = new ItemDefinition(i);
			definitions[i].decode(data);
			data.position = end;
		}
		count = total;
	}

	/**
	 * @return the item, or one with no name (so unusable) for an id outside the data
	 */
	public static ItemDefinition forId(int id) {
		if (id < 0 || id >= count) {
			// Nothing is cached for these, so each call with a bad id builds a new object.
			return new ItemDefinition(id);
		}
		return applyDefinition(definitions[id]);
	}

	/**
	 * The item's icon: its sprite frame as drawn, whatever the amount; null while the frame has
	 * not come or when the item has none.
	 */
	public static Point2 getSprite(int id, long amount, int unused, Object unused2) {
		// The amount and the last two arguments do not affect the result.
		return FrameCache.image(forId(id).spriteId);
	}

	private ItemDefinition(int id) {
		this.id = id;
	}

	/**
	 * The item's model, or null while it has not come or when the item has none.
	 */
	public Model resolve(long amount, Object unused) {
		// isReady comes first because it triggers the fetch; load alone returns null for data not
		// yet delivered.
		return modelId != -1 && Model.isReady(modelId) ? Model.load(modelId) : null;
	}

	/**
	 * Opcodes: 1 model id, 2 name, 3 description, 4 sprite frame id, 5 note template id, 6 linked
	 * id (unsigned shorts or strings), 7 restricted; 0 ends.
	 */
	private void decode(ByteReader in) {
		// Opcodes above 7 read no payload.
		for (int opcode; (opcode = in.readUnsignedByte()) != 0;) {
			if (opcode == 1) {
				modelId = in.readUnsignedShort();
			} else if (opcode == 2) {
				name = in.readString();
			} else if (opcode == 3) {
				description = in.readString();
			} else if (opcode == 4) {
				spriteId = in.readUnsignedShort();
			} else if (opcode == 5) {
				noteTemplateId = in.readUnsignedShort();
			} else if (opcode == 6) {
				linkedId = in.readUnsignedShort();
			} else if (opcode == 7) {
				// Indexed by this item's id, which works because init sized restricted before
				// decoding.
				restricted[id] = true;
			}
		}
	}
}
