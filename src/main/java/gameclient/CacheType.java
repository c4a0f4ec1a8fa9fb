/*
 * Each constant pairs a download's file name with a short name. SPRITES is the only one, and
 * Client.load unzips its file into the cache directory.
 */
package gameclient;

/**
 * A download that fills the cache directory.
 */
public enum CacheType {
	SPRITES("sprites.zip", "sprites");

	private final String path;
	private final String name;

	CacheType(String path, String name) {
		this.path = path;
		this.name = name;
	}

	// the file name, under the download base and under the cache directory
	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}
}
