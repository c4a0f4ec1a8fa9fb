/*
 * Loads whole files from a path, and keeps copies of one index's files keyed by id.
 */
package gameclient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads files from disk, and holds the files of one cache index by id.
 */
public class FileStore {

	/**
	 * This is a ConcurrentHashMap, so files can be put and read from different threads; a later
	 * put for the same id replaces the earlier one.
	 */
	private final Map<Integer, byte[]> files = new ConcurrentHashMap<>();

	// the file's bytes, or null when it cannot be read
	public static byte[] read(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// stores the first length bytes of data under id
	public void putFile(int id, int length, byte[] data) {
		// The store keeps a copy, so later changes to data do not reach it; a length beyond
		// data.length pads the copy with zeros.
		files.put(id, Arrays.copyOf(data, length));
	}

	public byte[] getFile(int id) {
		// Returns null for an id that was never put.
		return files.get(id);
	}
}
