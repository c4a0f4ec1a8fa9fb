/*
 * Two helpers: gzip inflation of a whole byte array, and the 16-bit key for a name.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;

public final class Codec {

	// inflates gzip data
	public static byte[] unpack(byte[] data) {
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
			// Data that is not gzip, or is cut short, comes back as UncheckedIOException.
			return in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// the 16-bit key a cache index stores for a name
	public static int hash(String name) {
		int h = name.hashCode();
		// Folds the high half of String.hashCode into the low half and keeps 16 bits, so different
		// names can share a key.
		return (h ^ h >>> 16) & 0xffff;
	}
}
