/*
 * Names one bit range of a packed value by slot and shift-to-end bounds; the shared table starts
 * empty.
 */
package gameclient;

/**
 * A range of bits, shift up to end, of one of the client's packed values.
 */
public final class IndexEntry {
	/**
	 * Filled by whoever loads them; until then no entry is usable, so definitions fall back to
	 * their whole packed value.
	 */
	public static IndexEntry[] entries = new IndexEntry[0];
	public int slot;
	public int shift;
	public int end;
}
