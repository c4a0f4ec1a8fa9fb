/*
 * An immutable holder for one entry's id, name, two offsets and data bytes. The array given to the
 * constructor is stored and handed out as the same reference, so callers share its contents.
 */
package gameclient;

/**
 * One named block of data in the packed cache file.
 */
public class CacheEntry {

	private final int id;
	private final String name;
	private final int offsetX;
	private final int offsetY;
	private final byte[] data;

	public CacheEntry(int id, String name, int offsetX, int offsetY, byte[] data) {
		this.id = id;
		this.name = name;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public byte[] getData() {
		return data;
	}
}
