/*
 * Global static state: the packed cache file, which Client.load sets, and one shared mutable list
 * of entries.
 */
package gameclient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The packed cache file and the entries written into it after the cache folder's files.
 */
public final class CacheState {

	public static File cacheFile;
	public static List<CacheEntry> entries = new ArrayList<>();
}
