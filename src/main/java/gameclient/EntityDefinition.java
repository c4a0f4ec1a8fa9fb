package gameclient;

import java.util.Arrays;

public final class EntityDefinition extends AbstractDefinition {
	public String name;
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
	public int headIcon = -1;
	private static int lookupCacheId;
	private int transformVarbit = -1;
	public int indexB = -1;
	private int transformVarp = -1;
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
	 * Offsets of the extra entity definitions, built like indexOffsets.
	 */
	private static int[] extraOffsets;
	private int[] transformIds;
	public int headIcon2 = -1;
	public int ambient2 = -1;
	public int modelSize;
	/**
	 * The static storage cache for entity definitions.
	 */
	private static EntityDefinition[] lookupCache;
	/**
	 * The client whose packed values select the current template.
	 */
	public static Client cacheLoader;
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
	/**
	 * Model cache, cleared by release().
	 */
	public static Cache modelCache;
	/**
	 * Ids passed to Model.load to build this definition's model.
	 */
	private int[] colors;
	private int ambient;
	private int contrast;
	public int frame;
	public boolean castsShadow2;
	public int anchorX = -1;
	public int altModelIndex;
	public int modelIdB = -1;
	public int secondaryId = -1;
	public int elevation = -1;
	private int clipType;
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
		if (Client.getInstance().getRevision() == Revision.REVISION_474)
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
		dataBuf.position = extraOffsets[id];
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
		indexBuf.position = indexOffsets[id];
		defs.decode2(indexBuf);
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
		if (Client.getInstance().getRevision() == Revision.REVISION_474) {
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
		switch (copyFrom.id) {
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
		switch (id) {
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
	public Model getModel() {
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
		// Returns null if any id fails Model.isReady.
		boolean flag = false;
		for (int i = 0; i < colors.length; i++) {
			if (!Model.isReady(colors[i])) {
				flag = true;
			}
		}
		if (flag) {
			return null;
		}
		Model[] models = new Model[colors.length];
		for (int i = 0; i < colors.length; i++) {
			models[i] = Model.load(colors[i]);
		}
		Model model;
		// With a single id, the instance from fromId is used and recolored directly.
		if (models.length == 1) {
			model = models[0];
		} else {
			model = new Model(models.length, models);
		}
		// modifiedColors must be at least as long as originalColors.
		if (originalColors != null) {
			for (int w = 0; w < originalColors.length; w++) {
				model.recolor(originalColors[w], modifiedColors[w]);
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
				j = Client.masks[j];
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

    public Model buildModel(int secondaryFrame, int firstUnused, int secondUnused, int thirdUnused, int primaryFrame, int nextFrame, int frameCycle, int frameLength, int[] interleaveOrder) {
        // Definitions with variants are resolved to their template first
        if (this.animationIds != null) {
            EntityDefinition base = getTemplate();
            if (base == null) {
                return null;
            }
            return base.buildModel(secondaryFrame, firstUnused, secondUnused, thirdUnused, primaryFrame, nextFrame, frameCycle, frameLength, interleaveOrder);
        }

        // The cache holds the recoloured, lit model before animation and scaling, keyed by index.
        Model m = (Model) modelCache.get(this.id);
        if (m == null) {
            boolean failed = false;

            // Every part must be ready before any is loaded; otherwise null is returned and
            // nothing is cached.
            for (int i = 0; i < this.modelIds.length; ++i) {
                if (!Model.isReady(this.modelIds[i])) {
                    failed = true;
                }
            }

            if (failed) {
                return null;
            }

            Model[] mrf = new Model[this.modelIds.length];

            for (int i = 0; i < this.modelIds.length; ++i) {
                mrf[i] = Model.load(this.modelIds[i]);
            }

            // A single part is used as it is, without merging.
            if (mrf.length == 1) {
                m = mrf[0];
            } else {
                m = new Model(mrf.length, mrf);
            }

            if (this.originalColors != null) {
                for (int i = 0; i < this.originalColors.length; ++i) {
                    m.recolor(this.originalColors[i], this.modifiedColors[i]);
                }
            }

            m.calculateNormals();
            if (!Client.getInstance().settings.graphics.enhancedLighting) {
                m.light(64 + this.ambient, 850 + this.contrast, -30, -50, -30, true, true);
            } else {
                m.light(78 + this.ambient, 3000 + this.contrast, -30, -400, -30, true, true);
            }

            // Lighting is baked in here, so changing the enhanced lighting setting does not affect
            // models already cached.
            modelCache.put(m, this.id);
        }

        // Returns one shared instance that every call overwrites, so callers must use the result
        // before building another model.
        Model n = Model.sharedInstance;
        // Data is shared only when both the primary and the secondary frame allow it.
        n.copyFrom(m, AnimationFrames.canShareData(primaryFrame) & AnimationFrames.canShareData(secondaryFrame));
        if (primaryFrame != -1 && secondaryFrame != -1) {
            n.animateInterleaved(interleaveOrder, secondaryFrame, primaryFrame, 0, 0);
        } else if (primaryFrame != -1) {
            n.animate(primaryFrame, nextFrame, frameCycle, frameLength);
        }

        // 128 means unscaled; X scales both horizontal axes, and the shared copy is scaled, not
        // the cached model.
        if (this.bodyScaleX != 128 || this.bodyScaleY != 128) {
            n.scale(this.bodyScaleX, this.bodyScaleY, this.bodyScaleX);
        }

        n.calculateBounds();
        n.vertexGroups = (int[][]) null;
        n.faceGroups = (int[][]) null;
        if (this.priority == 1) {
            n.singleTile = true;
        }

        return n;
    }

	/**
	 * Reads opcodes until a 0. Unlisted opcodes read no operand bytes, so the next byte is taken
	 * as an opcode.
	 */
	public void decode2(ByteReader reader) {
		// The flag is read once, so changing it during a decode has no effect until the next call.
		int followup = AbstractDefinition.controlFlag;
		while (true) {
			int opcode = reader.readUnsignedByte();
			if (followup != 0) {
				// while the flag is set no opcode is decoded and opcode 0 does not end the loop
				if (opcode == 1) {
					visible = false;
				}
				continue;
			}
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				int modelCount = reader.readUnsignedByte();
				modelIds = new int[modelCount];
				int j10 = 0;
				while (j10 < modelCount) {
					modelIds[j10] = reader.readUnsignedShort();
					j10++;
				}
			} else if (opcode == 2) {
				displayName = reader.readString();
			} else if (opcode == 3) {
				// Unlike opcode 2, this builds the name from raw bytes with the platform default
				// charset.
				name = new String(reader.readStringBytes());
			} else if (opcode == 12) {
				priority = reader.readByte();
			} else if (opcode == 13) {
				elevation = reader.readUnsignedShort();
			} else if (opcode == 14) {
				modelId = reader.readUnsignedShort();
			} else if (opcode == 17) {
				modelId = reader.readUnsignedShort();
				modelIdB = reader.readUnsignedShort();
				altModelIndex = reader.readUnsignedShort();
				anchorX = reader.readUnsignedShort();
				// 65535 marks an absent value
				if (modelId == 65535) {
					modelId = -1;
				}
				if (modelIdB == 65535) {
					modelIdB = -1;
				}
				if (altModelIndex == 65535) {
					altModelIndex = -1;
				}
				if (anchorX == 65535) {
					anchorX = -1;
				}
			} else if (opcode >= 30 && opcode < 40) {
				if (actions == null) {
					actions = new String[5];
				}
				actions[opcode - 30] = reader.readString();
				// An action equal to strings[0], ignoring case, is stored as null instead of as
				// text.
				if (actions[opcode - 30].equalsIgnoreCase(strings[0])) {
					actions[opcode - 30] = null;
				}
			} else if (opcode == 40) {
				int colorCount = reader.readUnsignedByte();
				modifiedColors = new int[colorCount];
				originalColors = new int[colorCount];
				int k10 = 0;
				while (k10 < colorCount) {
					// Each pair is read original first, then modified.
					originalColors[k10] = reader.readUnsignedShort();
					modifiedColors[k10] = reader.readUnsignedShort();
					k10++;
				}
			} else if (opcode == 60) {
				int j11 = reader.readUnsignedByte();
				colors = new int[j11];
				int l10 = 0;
				while (l10 < j11) {
					colors[l10] = reader.readUnsignedShort();
					l10++;
				}
			} else if (opcode == 90 || opcode == 91 || opcode == 92) {
				// value is read and discarded
				reader.readUnsignedShort();
			} else if (opcode == 93) {
				castsShadow = false;
			} else if (opcode == 95) {
				scale = reader.readUnsignedShort();
			} else if (opcode == 97) {
				bodyScaleX = reader.readUnsignedShort();
			} else if (opcode == 98) {
				ambient = reader.readUnsignedShort();
			} else if (opcode == 99) {
				castsShadow2 = true;
			} else if (opcode == 100) {
				clipType = reader.readByte();
			} else if (opcode == 101) {
				// The signed byte is scaled by five, so -3 gives -15 and the range is -640 to 635.
				heightOffset = reader.readByte() * 5;
			} else if (opcode == 102) {
				secondaryId = reader.readUnsignedShort();
			} else if (opcode == 103) {
				frame = reader.readUnsignedShort();
			} else if (opcode == 106) {
				animIndex = reader.readUnsignedShort();
				if (animIndex == 65535) {
					animIndex = -1;
				}
				backupIndex = reader.readUnsignedShort();
				if (backupIndex == 65535) {
					backupIndex = -1;
				}
				int j12 = reader.readUnsignedByte();
				// The count byte is one less than the number of entries, so a count of 2 reads
				// three shorts and a count of 0 still reads one.
				animationIds = new int[j12 + 1];
				int k11 = 0;
				while (k11 <= j12) {
					animationIds[k11] = reader.readUnsignedShort();
					if (animationIds[k11] == 65535)
						animationIds[k11] = -1;
					k11++;
				}
			} else if (opcode == 107) {
				visible = false;
			}
		}
	}

	/**
	 * These defaults stay unless opcodes 103, 98 or 97 override frame, ambient or bodyScaleX.
	 */
	private EntityDefinition() {
		id = -1;
		frame = 32;
		altModelIndex = -1;
		visible = true;
		ambient = 128;
		castsShadow = true;
		bodyScaleX = 128;
		bodyScaleY = 128;
		castsShadow2 = false;
	}

	@Override
	public String toString() {
		return strings[5] + elevation + strings[6] + modelId + strings[6] + anchorX + strings[6] + altModelIndex + strings[6]
				+ modelIdB + priority + strings[6] + bodyScaleX + strings[6] + ambient + strings[6] + Arrays.toString(modelIds)
				+ "]";
	}
}
