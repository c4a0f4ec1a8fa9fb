/*
 * Inflates bzip2 data that is stored without its stream header. It puts a fixed header in front
 * and decodes the result with Commons Compress.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

public final class ByteDecoder {

	private static final byte[] HEADER = { 'B', 'Z', 'h', '1' };

	// decodes inLen bytes of headerless bzip2 at offset into the first outLen bytes of out
	public static void decompress(byte[] out, int outLen, byte[] in, int inLen, int offset) {
		// The header is read first, so the decoder sees a complete stream; only bytes offset to
		// offset+inLen of in are read after it.
		InputStream data = new SequenceInputStream(new ByteArrayInputStream(HEADER),
				new ByteArrayInputStream(in, offset, inLen));
		try (InputStream bzip = new BZip2CompressorInputStream(data)) {
			// readNBytes stops at the end of the stream, so a shorter stream fills fewer than
			// outLen bytes without an error; corrupt data surfaces as UncheckedIOException.
			bzip.readNBytes(out, 0, outLen);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
