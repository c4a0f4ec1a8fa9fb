/*
 * Maps each FieldTag ordinal to a small key from 1 to 6, for lookups by tag.
 */
package gameclient;

class FieldKeyMap {

	/**
	 * Sized to the number of tags, so every ordinal has a slot. Tags not set below keep 0.
	 */
	static final int[] KEY_MAP = new int[FieldTag.values().length];
	static {
		// Each entry has its own try, so a tag missing at run time skips only its own slot.
		try {
			KEY_MAP[FieldTag.ID.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {}
		try {
			KEY_MAP[FieldTag.NAME.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			KEY_MAP[FieldTag.OFFSET_X.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			KEY_MAP[FieldTag.OFFSET_Y.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			KEY_MAP[FieldTag.DATA_LENGTH.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			KEY_MAP[FieldTag.DATA_BLOCK.ordinal()] = 6;
		} catch (NoSuchFieldError ignore) {}
	}
}
