/*
 * Exposes ClientConfig's cache directory as a static lookup that reads the setting on every call.
 */
package gameclient;

public final class PathUtil {

	// the cache directory; callers append file names to it
	public static String getDirectory() {
		return ClientConfig.cacheDir;
	}
}
