package gameclient;

public final class EntityDefinition extends AbstractDefinition {

	/**
	 * The entity definition cache.
	 */
	private static EntityDefinition[] cache;
	/**
	 * The complete amount of entity definitions in the data file.
	 */
	public static int cacheHits;
	/**
	 * The complete amount of extra entity definitions in the data file.
	 */
	public static int cacheCount;
	/**
	 * Index into IndexEntry.entries used to pick the current template.
	 */
	private int animIndex = -1;
	/**
	 * Slot in the client's packed values, used when animIndex is not usable.
	 */
	private int backupIndex = -1;
	/**
	 * Definition buffer loaded from the main archive.
	 */
	private static ByteReader indexBuf;
	/**
	 * Definition buffer loaded from the second archive on revision 474.
	 */
	private static ByteReader dataBuf;

	public int scale = -1;
	/**
	 * The options available for this entity.
	 */
	public String[] actions;

	public int modelId = -1;

	public byte priority = 1;
	/**
	 * An array of offsets computed by adding each number in this array
	 * onto the previous. Used for loading the offset value of entity
	 * definitions from the data file.
	 */
	private static int[] indexOffsets;
	/**
	 * The static storage cache for entity definitions.
	 */
	private static EntityDefinition[] lookupCache;

	/**
	 * Ids passed to EffectTarget.fromId to build this definition's model.
	 */
	private int[] colors;

	/**
	 * The client whose packed values select the current template.
	 */
	public static GameClient cacheLoader;

	private int ambient;
	public int[] animationIds;
	private int bodyScaleX;

	/**
	 * Model cache, cleared by release().
	 */
	public static Cache modelCache;
	public int frame;
	public boolean castsShadow2;
	public int[] modelIds;

	public int ambient2 = -1;

	private static final String[] strings;


	public static void init(FileArchive archive, FileArchive titleArchive) {
		indexBuf = new ByteReader(archive.getEntry(strings[2]));
		ByteReader ds = new ByteReader(archive.getEntry(strings[1]));
		cacheHits = ds.readSmart();
		// Both arrays leave 500 spare slots past the count read from the index; extraOffsets gets
		// no spare slots.
		cache = new EntityDefinition[cacheHits + 500];
		indexOffsets = new int[cacheHits + 500];
		// Offsets start at 2, and each entry adds the size read from the index onto the previous
		// one, so sizes 10 and 7 give offsets 2, 12 and 19.
		int i = 2;
		for (int j = 0; j < cacheHits; j++) {
			indexOffsets[j] = i;
			i += ds.readSmart();
		}
		lookupCache = new EntityDefinition[50];
		for (int k = 0; k < 50; k++) {
			lookupCache[k] = new EntityDefinition();
		}
		if (GameClient.current().revision() == Revision.REVISION_474) {
			dataBuf = new ByteReader(titleArchive.getEntry(strings[2]));
			ByteReader ds2 = new ByteReader(titleArchive.getEntry(strings[1]));
			cacheCount = ds2.readSmart();
			extraOffsets = new int[cacheCount];
			i = 2;
			for (int k = 0; k < cacheCount; k++) {
				extraOffsets[k] = i;
				i += ds2.readSmart();
			}
		}
	}

	public static void release() {
		modelCache = null;
		indexOffsets = null;
		lookupCache = null;
		indexBuf = null;
	}

	/**
	 * Arrays are shared by reference, so a later change to one definition's arrays is seen by the
	 * other.
	 */
	public void copyFrom(EntityDefinition from) {
		name = from.name;
		modelIds = from.modelIds;
		priority = from.priority;
		bodyScaleX = from.bodyScaleX;
		ambient2 = from.ambient2;
		modelId = from.modelId;
		actions = from.actions;
		scale = from.scale;
		ambient = from.ambient;
		castsShadow2 = from.castsShadow2;
		colors = from.colors;
	}

	/**
	 * The priority and the values set below replace those just copied, so they always win over the
	 * source.
	 */
	public void applyFrom(EntityDefinition copyFrom, byte priority) {
		copyFrom(copyFrom);
		this.priority = priority;
		switch (copyFrom.type) {
			case 6260:
			case 3847:
				ambient = bodyScaleX = 42;
				break;
			case 8133:
				ambient = bodyScaleX = 35;
				break;
			case 8549:
				ambient = bodyScaleX = 55;
				break;
			case 14301:
				ambient = bodyScaleX = 90;
				break;
			case 13447:
				ambient = bodyScaleX = 70;
				break;
			default:
				ambient = bodyScaleX = 50;
		}
		// This definition's own type can override the values set from the source type
		switch (type) {
			case 1562:
				bodyScaleX = ambient = 25;
				break;
		}
		// Throws if the source has no name.
		name = strings[7] + copyFrom.name.toLowerCase();
		actions = new String[] { strings[4], null, null, null, null };
	}

	/**
	 * Gets a model for this entity definition.
	 */
	public EffectTarget getModel() {
		// A definition with animationIds has no model of its own; it uses the current template's
		// model, or returns null.
		if (animationIds != null) {
			EntityDefinition childDef = getTemplate();
			if (childDef == null) {
				return null;
			}
			return childDef.getModel();
		}
		if (colors == null) {
			return null;
		}
		// Returns null if any id fails EffectTarget.isHidden.
		boolean flag = false;
		for (int i = 0; i < colors.length; i++) {
			if (!EffectTarget.isHidden(colors[i])) {
				flag = true;
			}
		}
		if (flag) {
			return null;
		}
		EffectTarget[] models = new EffectTarget[colors.length];
		for (int i = 0; i < colors.length; i++) {
			models[i] = EffectTarget.fromId(colors[i]);
		}
		EffectTarget model;
		// With a single id, the instance from fromId is used and recolored directly.
		if (models.length == 1) {
			model = models[0];
		} else {
			model = new EffectTarget(models.length, models);
		}
		// recolorTo must be at least as long as recolorFrom.
		if (recolorFrom != null) {
			for (int w = 0; w < recolorFrom.length; w++) {
				model.recolor(recolorFrom[w], recolorTo[w]);
			}
		}
		return model;
	}

	/**
	 * Gets the entity definition this one currently resolves to through
	 * animationIds.
	 *
	 * @return the resolved definition, or null if there is none
	 */
	public EntityDefinition getTemplate() {
		int t = -1;
		// animIndex takes precedence over backupIndex; if neither is set, t stays -1 and null is
		// returned.
		if (animIndex != -1 && animIndex < IndexEntry.entries.length) {
			// On any exception the trace is printed and t stays -1.
			try {
				IndexEntry p = IndexEntry.entries[animIndex];
				int v = p.slot;
				int i = p.shift;
				int j = p.end - i;
				j = GameClient.masks[j];
				// Takes the bits of the packed value from shift upward, masked by masks[end -
				// shift].
				t = cacheLoader.packedValues[v] >> i & j;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (backupIndex != -1) {
			// This path uses the whole packed value, with no shift or mask.
			t = cacheLoader.packedValues[backupIndex];
		}

		// animationIds must not be null here.
		if ((t < 0 || t >= animationIds.length || animationIds[t] == -1)) {
			return null;
		} else {
			return EntityDefinition.byId(animationIds[t]);
		}
	}

	/**
	 * Offsets of the extra entity definitions, built like indexOffsets.
	 */
	private static int[] extraOffsets;
}
