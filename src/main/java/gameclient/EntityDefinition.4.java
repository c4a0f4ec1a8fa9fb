package gameclient;

import java.util.Arrays;

public final class EntityDefinition extends AbstractDefinition {

	public int anchorX = -1;
	public int[] animationIds;
	public byte priority = 1;
	private int heightOffset;
	private int[] colors;
	public int altModelIndex;
	public int modelIdB = -1;
	private static final String[] strings;
	public boolean castsShadow;
	public int secondaryId = -1;
	private int backupIndex = -1;
	private static EntityDefinition[] cache;
	private int animIndex = -1;
	private int ambient;
	public boolean castsShadow2;
	private int bodyScaleX;
	public int elevation = -1;
	public int modelId = -1;
	private int clipType;
	public int frame;
	public int scale = -1;
	public boolean visible;
	public String name;
	public String[] actions;
	public int[] modelIds;
	public static int cacheHits;
	public static int cacheCount;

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
		castsShadow2 = false;
	}

	@Override
	public String toString() {
		return strings[5] + elevation + strings[6] + modelId + strings[6] + anchorX + strings[6] + altModelIndex + strings[6]
				+ modelIdB + priority + strings[6] + bodyScaleX + strings[6] + ambient + strings[6] + Arrays.toString(modelIds)
				+ "]";
	}
}
