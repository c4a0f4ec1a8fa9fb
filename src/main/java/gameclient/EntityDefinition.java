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
	public static int definitionCount;
	/**
	 * The complete amount of extra entity definitions in the data file.
	 */
	public static int extraDefinitionCount;
	public int headIcon = -1;
	private static int lookupCacheSlot;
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
	private static ByteReader dataBuffer;
	/**
	 * Definition buffer loaded from the second archive on revision 474.
	 */
	private static ByteReader extraDataBuffer;
	public int scale = -1;
	/**
	 * The options available for this entity.
	 */
	public String[] actions;
	public int modelId = -1;
	public byte size = 1;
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
	public static Client client;
	public int extraAnimation;
	public boolean visible;
	private int rotation;
	private int bodyScaleY;
	public boolean isClickHidden;
	public int[] templateIds;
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
	private int[] partIds;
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

		String[] decoded = new String[64];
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
			decoded[i] = new String(chars).intern();
		}
		strings = decoded;
		modelCache = new Cache(150);
	}

	public static EntityDefinition byId(int id) {
		if (Client.getInstance().getRevision() == Revision.REVISION_474)
			return id < extraDefinitionCount ? extraById(id)
				: mainById(id);
		else
			return mainById(id);
	}

	public static EntityDefinition extraById(int id) {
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
			return mainById(id);
		}
		EntityDefinition def = id < cache.length ? cache[id]
				: null;
		if (def != null)
			return cache[id];

		if (id < extraDefinitionCount) {
			for (int slot = 0; slot < 50; slot++) {
				EntityDefinition cached = lookupCache[slot];
				if (cached.id == id)
					return cached;
			}
		}

		// not cached yet: decode into the next slot of the lookup cache
		lookupCacheSlot = (lookupCacheSlot + 1) % 50;
		def = lookupCache[lookupCacheSlot] = new EntityDefinition();
		def.id = id;
		extraDataBuffer.position = extraOffsets[id];
		def.decode(extraDataBuffer);
		return applyDefinition(def);
	}

	public static EntityDefinition mainById(int id) {
		EntityDefinition def = id < cache.length ? cache[id]
				: null;
		if (def != null)
			return cache[id];

		if (id < definitionCount) {
			for (int slot = 0; slot < 50; slot++) {
				EntityDefinition cached = lookupCache[slot];
				if (cached.id == id)
					return cached;
			}
		}

		// not cached yet: decode into the next slot of the lookup cache
		lookupCacheSlot = (lookupCacheSlot + 1) % 50;
		def = lookupCache[lookupCacheSlot] = new EntityDefinition();
		def.id = id;
		dataBuffer.position = indexOffsets[id];
		def.decode(dataBuffer);
		switch (def.id) {
		case 6203:
			def.modelIds = new int[] {};
			def.ambient2 = 6943;
			def.modelId = 6942;
			def.headIcon = -1;
			def.extraAnimation = -1;
			def.indexB = -1;
			def.bodyScaleX = def.bodyScaleY = 110;
			def.size = 4;
			break;
		case 4056:
			def.title = strings[3];
			def.actions = new String[5];
			def.actions[0] = strings[4];
			def.modelIds = new int[] { 14407 };
			def.ambient2 = 5804;
			def.modelId = 5068;
			def.scale = 115;
			def.bodyScaleX = def.bodyScaleY = 100;
			def.size = 3;
			break;
		}
		return applyDefinition(def);
	}


	public static void init(FileArchive archive, FileArchive titleArchive) {
		dataBuffer = new ByteReader(archive.getEntry(strings[2]));
		ByteReader index = new ByteReader(archive.getEntry(strings[1]));
		definitionCount = index.readSmart();
		// Both arrays leave 500 spare slots past the count read from the index; extraOffsets gets
		// no spare slots.
		cache = new EntityDefinition[definitionCount + 500];
		indexOffsets = new int[definitionCount + 500];
		// Offsets start at 2, and each entry adds the size read from the index onto the previous
		// one, so sizes 10 and 7 give offsets 2, 12 and 19.
		int offset = 2;
		for (int j = 0; j < definitionCount; j++) {
			indexOffsets[j] = offset;
			offset += index.readSmart();
		}
		lookupCache = new EntityDefinition[50];
		for (int k = 0; k < 50; k++) {
			lookupCache[k] = new EntityDefinition();
		}
		if (Client.getInstance().getRevision() == Revision.REVISION_474) {
			extraDataBuffer = new ByteReader(titleArchive.getEntry(strings[2]));
			ByteReader extraIndex = new ByteReader(titleArchive.getEntry(strings[1]));
			extraDefinitionCount = extraIndex.readSmart();
			extraOffsets = new int[extraDefinitionCount];
			offset = 2;
			for (int k = 0; k < extraDefinitionCount; k++) {
				extraOffsets[k] = offset;
				offset += extraIndex.readSmart();
			}
		}
	}

	public static void release() {
		modelCache = null;
		indexOffsets = null;
		lookupCache = null;
		dataBuffer = null;
	}

	/**
	 * Arrays are shared by reference, so a later change to one definition's arrays is seen by the
	 * other.
	 */
	public void copyFrom(EntityDefinition from) {
		name = from.name;
		modelIds = from.modelIds;
		size = from.size;
		bodyScaleX = from.bodyScaleX;
		ambient2 = from.ambient2;
		modelId = from.modelId;
		actions = from.actions;
		scale = from.scale;
		ambient = from.ambient;
		castsShadow2 = from.castsShadow2;
		partIds = from.partIds;
	}

	/**
	 * The size and the values set below replace those just copied, so they always win over the
	 * source.
	 */
	public void applyFrom(EntityDefinition source, byte size) {
		copyFrom(source);
		this.size = size;
		switch (source.id) {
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
		name = strings[7] + source.name.toLowerCase();
		actions = new String[] { strings[4], null, null, null, null };
	}

	/**
	 * Gets a model for this entity definition.
	 */
	public Model getModel() {
		// A definition with templateIds has no model of its own; it uses the current template's
		// model, or returns null.
		if (templateIds != null) {
			EntityDefinition childDef = getTemplate();
			if (childDef == null) {
				return null;
			}
			return childDef.getModel();
		}
		if (partIds == null) {
			return null;
		}
		// Returns null if any id fails Model.isReady.
		boolean missing = false;
		for (int i = 0; i < partIds.length; i++) {
			if (!Model.isReady(partIds[i])) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		Model[] models = new Model[partIds.length];
		for (int i = 0; i < partIds.length; i++) {
			models[i] = Model.load(partIds[i]);
		}
		Model model;
		// With a single id, the instance from Model.load is used and recolored directly.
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
	 * templateIds.
	 *
	 * @return the resolved definition, or null if there is none
	 */
	public EntityDefinition getTemplate() {
		int templateIndex = -1;
		// animIndex takes precedence over backupIndex; if neither is set, templateIndex stays -1 and
		// null is returned.
		if (animIndex != -1 && animIndex < IndexEntry.entries.length) {
			// On any exception the trace is printed and templateIndex stays -1.
			try {
				IndexEntry entry = IndexEntry.entries[animIndex];
				int slot = entry.slot;
				int shift = entry.shift;
				int mask = Client.masks[entry.end - shift];
				// Takes the bits of the packed value from shift upward, masked by masks[end -
				// shift].
				templateIndex = client.packedValues[slot] >> shift & mask;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (backupIndex != -1) {
			// This path uses the whole packed value, with no shift or mask.
			templateIndex = client.packedValues[backupIndex];
		}

		// templateIds must not be null here.
		if ((templateIndex < 0 || templateIndex >= templateIds.length || templateIds[templateIndex] == -1)) {
			return null;
		} else {
			return EntityDefinition.byId(templateIds[templateIndex]);
		}
	}

    public Model buildModel(int secondaryFrame, int firstUnused, int secondUnused, int thirdUnused, int primaryFrame, int nextFrame, int frameCycle, int frameLength, int[] interleaveOrder) {
        // Definitions with variants are resolved to their template first
        if (this.templateIds != null) {
            EntityDefinition base = getTemplate();
            if (base == null) {
                return null;
            }
            return base.buildModel(secondaryFrame, firstUnused, secondUnused, thirdUnused, primaryFrame, nextFrame, frameCycle, frameLength, interleaveOrder);
        }

        // The cache holds the recoloured, lit model before animation and scaling, keyed by id.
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

            Model[] parts = new Model[this.modelIds.length];

            for (int i = 0; i < this.modelIds.length; ++i) {
                parts[i] = Model.load(this.modelIds[i]);
            }

            // A single part is used as it is, without merging.
            if (parts.length == 1) {
                m = parts[0];
            } else {
                m = new Model(parts.length, parts);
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
        Model shared = Model.sharedInstance;
        // Data is shared only when both the primary and the secondary frame allow it.
        shared.copyFrom(m, AnimationFrames.canShareData(primaryFrame) & AnimationFrames.canShareData(secondaryFrame));
        if (primaryFrame != -1 && secondaryFrame != -1) {
            shared.animateInterleaved(interleaveOrder, secondaryFrame, primaryFrame, 0, 0);
        } else if (primaryFrame != -1) {
            shared.animate(primaryFrame, nextFrame, frameCycle, frameLength);
        }

        // 128 means unscaled; X scales both horizontal axes, and the shared copy is scaled, not
        // the cached model.
        if (this.bodyScaleX != 128 || this.bodyScaleY != 128) {
            shared.scale(this.bodyScaleX, this.bodyScaleY, this.bodyScaleX);
        }

        shared.calculateBounds();
        shared.vertexGroups = null;
        shared.faceGroups = null;
        if (this.size == 1) {
            shared.singleTile = true;
        }

        return shared;
    }

	/**
	 * Reads opcodes until a 0. Unlisted opcodes read no operand bytes, so the next byte is taken
	 * as an opcode.
	 */
	public void decode(ByteReader reader) {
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
				int i = 0;
				while (i < modelCount) {
					modelIds[i] = reader.readUnsignedShort();
					i++;
				}
			} else if (opcode == 2) {
				displayName = reader.readString();
			} else if (opcode == 3) {
				// Unlike opcode 2, this builds the name from raw bytes with the platform default
				// charset.
				name = new String(reader.readStringBytes());
			} else if (opcode == 12) {
				size = reader.readByte();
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
				int i = 0;
				while (i < colorCount) {
					// Each pair is read original first, then modified.
					originalColors[i] = reader.readUnsignedShort();
					modifiedColors[i] = reader.readUnsignedShort();
					i++;
				}
			} else if (opcode == 60) {
				int count = reader.readUnsignedByte();
				partIds = new int[count];
				int i = 0;
				while (i < count) {
					partIds[i] = reader.readUnsignedShort();
					i++;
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
				int lastIndex = reader.readUnsignedByte();
				// The count byte is one less than the number of entries, so a count of 2 reads
				// three shorts and a count of 0 still reads one.
				templateIds = new int[lastIndex + 1];
				int i = 0;
				while (i <= lastIndex) {
					templateIds[i] = reader.readUnsignedShort();
					if (templateIds[i] == 65535)
						templateIds[i] = -1;
					i++;
				}
			} else if (opcode == 107) {
				visible = false;
			}
		}
	}

	/**
	 * These defaults stay unless opcodes override them: 103 frame, 17 altModelIndex, 107 visible, 98 ambient,
	 * 93 castsShadow, 97 bodyScaleX and 99 castsShadow2.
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
				+ modelIdB + size + strings[6] + bodyScaleX + strings[6] + ambient + strings[6] + Arrays.toString(modelIds)
				+ "]";
	}
}
