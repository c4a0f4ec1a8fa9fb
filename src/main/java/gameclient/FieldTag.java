/*
 * Lists the fields of a packed cache entry and maps each field to the byte written before it.
 */
package gameclient;

/**
 * The fields of a packed cache entry, in the order they are written.
 */
public enum FieldTag {
	/**
	 * Order matters here: the ordinal picks the opcode from FieldKeyMap.KEY_MAP, so reordering
	 * these constants changes the bytes.
	 */
	ID, NAME, OFFSET_X, OFFSET_Y, DATA_LENGTH, DATA_BLOCK;

	// the byte written before the field
	public int getOpCode() {
		return FieldKeyMap.KEY_MAP[ordinal()];
	}
}
