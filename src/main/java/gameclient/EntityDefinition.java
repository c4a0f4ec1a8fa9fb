package gameclient;

public final class EntityDefinition extends AbstractDefinition {
	public String name;
	private static EntityDefinition[] cache;
	public static int cacheHits;
	public static int cacheCount;
	public int headIcon = -1;
	private static int lookupCacheId;
	private int transformVarbit = -1;
	public int indexB = -1;
	private int transformVarp = -1;
	private static ByteReader indexBuf;
	private static ByteReader dataBuf;
	public int scale = -1;
	public String[] actions;
	public int modelId = -1;
	public byte priority = 1;
	private static int[] offsets;
	private static int[] extraOffsets;
	private int[] transformIds;
	public int headIcon2 = -1;
	public int ambient2 = -1;
	public int modelSize;
	private static EntityDefinition[] lookupCache;
	public static GameClient cacheLoader;
	public int extraAnimation;
	public boolean visible;
	private int rotation;
	private int bodyScaleY;
	public boolean isClickHidden;
	public int[] animationIds;
	private int bodyScaleX;
	private int heightOffset;
	public boolean castsShadow;
	public int[] modelIds;
	public static Cache modelCache;
	private static final String[] strings;

	// XOR-decodes the string table with a repeating five-byte key
	static {
		String[] s = {
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "" };

		String[] t = new String[64];
		for (int i = 0; i < 64; i++) {
			char[] chars = s[i].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 13;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 79;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 110;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			t[i] = new String(chars).intern();
		}
		strings = t;
		modelCache = new Cache(150);
	}

	public static EntityDefinition byId(int id) {
		if (GameClient.getInstance().getRevision() == Revision.REVISION_474)
			return id < cacheCount ? byIdChecked(id)
				: byIdOrNull(id);
		else
			return byIdOrNull(id);
	}

	public static EntityDefinition byIdChecked(int id) {
		switch (id) {
		case 3334:
		case 100:
		case 122:
		case 705:
		case 3603:
		case 6267:
		case 3399:
		case 2759:
		case 1623:
		case 2467:
		case 1627:
		case 1628:
		case 1630:
		case 1631:
		case 1750:
		case 1775:
		case 1776:
		case 390:
		case 3705:
		case 101:
		case 3478:
		case 3373:
		case 3374:
		case 3380:
		case 51:
		case 392:
			return byIdOrNull(id);
		}
		EntityDefinition defs = id < cache.length ? cache[id]
				: null;
		if (defs != null)
			return cache[id];

		if (id < cacheCount) {
			for (int slot = 0; slot < 50; slot++) {
				EntityDefinition cached = lookupCache[slot];
				if (cached.id == id)
					return cached;
			}
		}

		// not cached yet: decode into the next slot of the lookup cache
		lookupCacheId = (lookupCacheId + 1) % 50;
		defs = lookupCache[lookupCacheId] = new EntityDefinition();
		defs.id = id;
		dataBuf.offset = extraOffsets[id];
		defs.decode2(dataBuf);
		return applyDefinition(defs);
	}

	public static EntityDefinition byIdOrNull(int id) {
		EntityDefinition defs = id < cache.length ? cache[id]
				: null;
		if (defs != null)
			return cache[id];

		if (id < cacheHits) {
			for (int slot = 0; slot < 50; slot++) {
				EntityDefinition cached = lookupCache[slot];
				if (cached.id == id)
					return cached;
			}
		}

		// not cached yet: decode into the next slot of the lookup cache
		lookupCacheId = (lookupCacheId + 1) % 50;
		defs = lookupCache[lookupCacheId] = new EntityDefinition();
		defs.id = id;
		indexBuf.offset = offsets[id];
		defs.decode(indexBuf);
		switch (defs.id) {
		case 6203:
			defs.modelIds = new int[] {};
			defs.ambient2 = 6943;
			defs.modelId = 6942;
			defs.headIcon = -1;
			defs.extraAnimation = -1;
			defs.indexB = -1;
			defs.bodyScaleX = defs.bodyScaleY = 110;
			defs.priority = 4;
			break;
		case 4056:
			defs.title = strings[3];
			defs.actions = new String[5];
			defs.actions[0] = strings[4];
			defs.modelIds = new int[] { 14407 };
			defs.ambient2 = 5804;
			defs.modelId = 5068;
			defs.scale = 115;
			defs.bodyScaleX = defs.bodyScaleY = 100;
			defs.priority = 3;
			break;
		}
		return applyDefinition(defs);
	}

}
