/*
 * Builds small cache files byte by byte in a per-test temporary folder and checks the code that
 * reads, indexes, extracts, writes and downloads them. The static builders produce the archive,
 * index and record formats; each test then points static settings such as ClientConfig.cacheDir or
 * CacheState.cacheFile at its folder. Because those settings are global, every test sets what it
 * needs before it calls the code. A local HttpServer serves bytes with or without range support to
 * drive ParallelTask.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.zip.*;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** The cache jobs on caches the tests write, without a window; CacheLoadTest runs them in the client. */
class CacheTest {

	/**
	 * A fresh folder for each test method, so files written under fixed names never carry over
	 * from another test.
	 */
	@TempDir
	Path dir;

	// --- builders of cache data ---

	static byte[] gzip(byte[] b) throws IOException {
		// Closing the GZIPOutputStream in try-with-resources writes the trailer before the bytes
		// are taken.
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		try (GZIPOutputStream z = new GZIPOutputStream(o)) {
			z.write(b);
		}
		return o.toByteArray();
	}

	// bzip2 without its "BZh1" header
	static byte[] bzip(byte[] b) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		try (BZip2CompressorOutputStream z = new BZip2CompressorOutputStream(o, 1)) {
			z.write(b);
		}
		// The stream is closed first so its end marker is in o; skipping four bytes then drops the
		// magic and the block-size digit.
		return Arrays.copyOfRange(o.toByteArray(), 4, o.size());
	}

	static void tri(DataOutputStream o, int v) throws IOException {
		// Writes v as three big-endian bytes: writeShort takes bits 8 to 23 and writeByte takes
		// the low 8. For 70000 (0x011170) this gives 01 11 70; values above 0xFFFFFF lose their
		// top bits.
		o.writeShort(v >> 8);
		o.writeByte(v);
	}

	static int nameHash(String name) {
		int h = 0;
		for (char c : name.toUpperCase().toCharArray()) {
			// Case-insensitive hash that wraps on int overflow. "A" gives 33 and "AB" gives 33 *
			// 61 + 34 = 2047, so "OBJ.dat" and "obj.dat" hash the same.
			h = h * 61 + c - 32;
		}
		return h;
	}

	/** An archive of names[i] → data[i]: kind 'g' gzip whole, 'b' bzip2 whole, 'e' bzip2 per entry. */
	static byte[] archive(char kind, String[] names, byte[]... data) throws IOException {
		ByteArrayOutputStream table = new ByteArrayOutputStream(), body = new ByteArrayOutputStream();
		DataOutputStream t = new DataOutputStream(table);
		t.writeShort(names.length);
		for (int i = 0; i < names.length; i++) {
			// Only kind 'e' compresses each entry, so the raw and stored lengths in the table
			// differ only for that kind.
			byte[] stored = kind == 'e' ? bzip(data[i]) : data[i];
			t.writeInt(nameHash(names[i]));
			tri(t, data[i].length);
			tri(t, stored.length);
			body.write(stored);
		}
		// Bodies follow the table in row order, so an entry starts at the sum of the stored sizes
		// before it.
		table.write(body.toByteArray());
		byte[] all = table.toByteArray(), packed = kind == 'g' ? gzip(all) : kind == 'b' ? bzip(all) : all;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(out);
		tri(o, all.length);
		// For 'g' the packed size is written as 0. For 'e' the table is stored as is, so both
		// header sizes are equal.
		tri(o, kind == 'g' ? 0 : packed.length);
		o.write(packed);
		return out.toByteArray();
	}

	/** A CacheIndex file: gzip of [index size][count, then id and size of each][hash, size, data of each]. */
	static byte[] media(String[] names, byte[]... data) throws IOException {
		ByteArrayOutputStream index = new ByteArrayOutputStream(), records = new ByteArrayOutputStream();
		DataOutputStream ix = new DataOutputStream(index), r = new DataOutputStream(records);
		ix.writeShort(names.length);
		for (int i = 0; i < names.length; i++) {
			int hash = Codec.hash(names[i]);
			// Every name used must hash to a nonzero value, or the test fails here before any file
			// is written.
			assertNotEquals(0, hash);
			// The index keeps hash and size as shorts, only their low 16 bits; the records carry
			// them as full ints ahead of the data.
			ix.writeShort(hash);
			ix.writeShort(data[i].length);
			r.writeInt(hash);
			r.writeInt(data[i].length);
			r.write(data[i]);
		}
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		// The index length comes first, so with three names the records start at 2 + (2 + 3 * 4) =
		// 16 bytes in.
		new DataOutputStream(all).writeShort(index.size());
		index.writeTo(all);
		records.writeTo(all);
		return gzip(all.toByteArray());
	}

	static byte[] bytes(String s) {
		// The platform charset is used; the ASCII text here encodes the same under any common one.
		return s.getBytes();
	}

	static String[] names(String... n) {
		return n;
	}

	FileArchive load(byte[] archive) throws IOException {
		// Each call overwrites the same config file, so only one archive is on disk at a time.
		Files.write(dir.resolve("config"), archive);
		return new FileArchive(FileStore.read(dir + "/config"));
	}

	// --- FileArchive ---

	@Test
	void wholeArchiveGzipOrBzip2IsUnpackedOnceAndEntriesAreFoundByNameHash() throws IOException {
		// Both whole-archive kinds must give the same answers; the kind in each message shows
		// which one failed.
		for (char kind : new char[] { 'g', 'b' }) {
			FileArchive a = load(archive(kind, names("obj.idx", "obj.dat"), bytes("idx"), bytes("data!")));
			assertArrayEquals(bytes("data!"), a.getEntry("OBJ.dat"), "kind " + kind);
			assertArrayEquals(bytes("idx"), a.getEntry("obj.idx"), "kind " + kind);
			assertNull(a.getEntry("npc.dat"));
		}
	}

	@Test
	void bzip2PerEntryArchiveUnpacksTheEntryAskedFor() throws IOException {
		// A fixed seed keeps the 3000 random bytes, which bzip2 barely shrinks, the same on every
		// run. Reading b before a checks that entries come out right in any order.
		byte[] big = new byte[3000];
		new Random(1).nextBytes(big);
		FileArchive a = load(archive('e', names("a", "b"), bytes("first"), big));
		assertArrayEquals(big, a.getEntry("b"));
		assertArrayEquals(bytes("first"), a.getEntry("a"));
		assertNull(a.getEntry("c"));
	}

	@Test
	void badSizesAreRejected() throws IOException {
		byte[] good = archive('b', names("a"), bytes("abc"));
		// Dropping the last byte leaves the header's packed size one larger than what follows it.
		byte[] cut = Arrays.copyOf(good, good.length - 1);
		// the header's packed size runs past the file
		assertThrows(IllegalArgumentException.class, () -> load(cut));
		// an entry whose stored size runs past the archive
		byte[] raw = archive('e', names("a"), bytes("abc"));
		// Cutting a per-entry archive does not fail the load; the shortened entry reads back as
		// null instead.
		FileArchive a = load(Arrays.copyOf(raw, raw.length - 1));
		assertNull(a.getEntry("a"));
		// whole-archive gzip cut short
		byte[] g = archive('g', names("a"), new byte[500]);
		assertThrows(IllegalArgumentException.class, () -> load(Arrays.copyOf(g, g.length / 2)));
	}

	// --- CacheIndex ---

	CacheIndex index(int capacity) throws IOException {
		// Points the static cache folder at the temp folder, with a trailing slash, and writes a
		// three-entry media file there. It is then loaded with the given capacity.
		ClientConfig.cacheDir = dir + "/";
		Files.write(dir.resolve("media"), media(names("logo", "bar", "icon"), bytes("L"), bytes("BB"), bytes("III")));
		CacheIndex index = new CacheIndex(null, "media", capacity, false);
		index.load();
		return index;
	}

	@Test
	void indexFindsEntriesByNameHashAndGivesNoDataForAMissingName() throws IOException {
		CacheIndex index = index(20);
		assertArrayEquals(bytes("III"), index.findEntry(names("icon")).getData());
		assertArrayEquals(bytes("L"), index.findEntry(names("logo")).getData());
		assertArrayEquals(bytes("BB"), index.findEntry(names("bar")).getData());
		// A missing name still yields a block; only its data is null.
		assertNull(index.findEntry(names("nothing")).getData());
	}

	@Test
	void indexKeepsTheLastEntriesItReadAndReusesTheirBlocksInTurn() throws IOException {
		CacheIndex index = index(2);
		DataBlock logo = index.findEntry(names("logo"));
		// Looking up an entry that is still held returns the same block object.
		assertSame(logo, index.findEntry(names("logo")));
		index.findEntry(names("bar"));
		// a third entry takes the oldest block
		assertArrayEquals(bytes("III"), index.findEntry(names("icon")).getData());
		// The earlier logo reference now shows icon's data because the block object itself was
		// reused; looking logo up again reads L back in.
		assertArrayEquals(bytes("III"), logo.getData());
		assertArrayEquals(bytes("L"), index.findEntry(names("logo")).getData());
	}

	// --- ArchiveLoader ---

	@Test
	void loaderPutsEachNumberedFileOfAFolderInItsStoreAndSkipsEmptyFiles() throws IOException {
		ClientConfig.cacheDir = dir + "/";
		Files.createDirectories(dir.resolve("3"));
		Files.write(dir.resolve("3/12"), bytes("twelve"));
		// An empty file and a non-numeric name sit beside the numbered file, and the load must
		// pass over both without failing.
		Files.write(dir.resolve("3/13"), new byte[0]);
		Files.write(dir.resolve("3/notes"), bytes("no id"));
		// Taken from the client singleton, so this is the same FileStore array that loadArchive
		// fills.
		FileStore[] stores = Client.getInstance().archives;
		ArchiveLoader.loadArchive(3);
		assertArrayEquals(bytes("twelve"), stores[3].getFile(12));
		assertNull(stores[3].getFile(13));
		// A negative id gives null rather than an exception.
		assertNull(stores[3].getFile(-1));
	}

	// --- ZipExtractor ---

	@Test
	void unzipWritesEntriesAndFoldersAndRefusesPathsOutsideTheTarget() throws IOException {
		Path zip = dir.resolve("sprites.zip");
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(zip))) {
			// A folder entry, a file inside it and a file at the top cover both folders and plain
			// files.
			z.putNextEntry(new ZipEntry("sprites/"));
			z.putNextEntry(new ZipEntry("sprites/1"));
			z.write(bytes("one"));
			z.putNextEntry(new ZipEntry("media"));
			z.write(bytes("m"));
		}
		String to = Files.createDirectory(dir.resolve("c")) + "/";
		ZipExtractor.unzip(zip.toString(), to);
		assertArrayEquals(bytes("one"), Files.readAllBytes(dir.resolve("c/sprites/1")));
		assertArrayEquals(bytes("m"), Files.readAllBytes(dir.resolve("c/media")));
		// The same zip is rewritten with one entry whose name climbs out of the target through
		// "..".
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(zip))) {
			z.putNextEntry(new ZipEntry("../evil"));
		}
		assertThrows(IOException.class, () -> ZipExtractor.unzip(zip.toString(), to));
		// Nothing may land outside the target even though the call fails.
		assertFalse(Files.exists(dir.resolve("evil")));
	}

	// --- CacheWriter ---

	/** Reads a cache file back: {id, name, x, y, data} per record. */
	static List<Object[]> readBack(File file) throws IOException {
		List<Object[]> records = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
			// Only a -1 at a record boundary ends the loop. A file cut mid-record fails an opcode
			// check or throws EOFException from the fixed-size reads.
			for (int op; (op = in.read()) != -1;) {
				// Each field is preceded by its FieldTag opcode in a fixed order (id, name, x, y,
				// data length, data), so a writer that reorders fields fails here.
				assertEquals(FieldTag.ID.getOpCode(), op);
				int id = in.readInt();
				assertEquals(FieldTag.NAME.getOpCode(), in.read());
				String name = in.readUTF();
				assertEquals(FieldTag.OFFSET_X.getOpCode(), in.read());
				int x = in.readInt();
				assertEquals(FieldTag.OFFSET_Y.getOpCode(), in.read());
				int y = in.readInt();
				assertEquals(FieldTag.DATA_LENGTH.getOpCode(), in.read());
				byte[] data = new byte[in.readInt()];
				assertEquals(FieldTag.DATA_BLOCK.getOpCode(), in.read());
				in.readFully(data);
				records.add(new Object[] { id, name, x, y, data });
			}
		}
		return records;
	}

	@Test
	void saveCacheWritesTheCacheFilesThenTheEntriesInAFileThatReadsBack(@TempDir Path out) throws IOException {
		ClientConfig.cacheDir = dir + "/";
		Files.createDirectories(dir.resolve("0"));
		Files.write(dir.resolve("0/12"), bytes("twelve"));
		// The output goes into a second temp folder so the written file does not land in the
		// folder being saved.
		CacheState.cacheFile = out.resolve("cache.dat").toFile();
		CacheState.entries.add(new CacheEntry(7, "logo", -3, 4, bytes("png")));
		CacheWriter.saveCache();
		// CacheState.entries is static and shared, so the record is removed before the file is
		// checked.
		CacheState.entries.clear();
		List<Object[]> r = readBack(CacheState.cacheFile);
		// Two records: the one file of folder 0 comes first, then the added entry.
		assertEquals(2, r.size());
		// the folder's files: id 1, at 0,0, named by the part of their path the hidden folder name leaves
		assertArrayEquals(new Object[] { 1, "", 0, 0 }, Arrays.copyOf(r.get(0), 4));
		assertArrayEquals(bytes("twelve"), (byte[]) r.get(0)[4]);
		assertArrayEquals(new Object[] { 7, "logo", -3, 4 }, Arrays.copyOf(r.get(1), 4));
		assertArrayEquals(bytes("png"), (byte[]) r.get(1)[4]);
	}

	// --- ParallelTask and the cache check ---

	/** Serves body at /f; with ranges it says so on HEAD and answers a Range with 206 unless lying. */
	static HttpServer serve(byte[] body, boolean ranges, boolean lying, List<String> asked) throws IOException {
		// Port 0 takes a free port, which download reads back through getAddress.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/f", ex -> {
			String range = ex.getRequestHeaders().getFirst("Range");
			if (ranges) {
				ex.getResponseHeaders().set("Accept-Ranges", "bytes");
			}
			if (ex.getRequestMethod().equals("HEAD")) {
				ex.getResponseHeaders().set("Content-Length", "" + body.length);
				// A HEAD reply gives the length only; -1 sends no body.
				ex.sendResponseHeaders(200, -1);
			} else {
				asked.add(range);
				byte[] part = body;
				if (range != null && !lying) {
					// substring(6) drops "bytes=", and the end is inclusive, so "bytes=0-33333"
					// serves 33334 bytes.
					String[] r = range.substring(6).split("-");
					part = Arrays.copyOfRange(body, Integer.parseInt(r[0]), Integer.parseInt(r[1]) + 1);
				}
				// 206 is sent only when a smaller copy was made. An ignored Range, as with lying,
				// returns the whole body with 200.
				ex.sendResponseHeaders(part == body ? 200 : 206, part.length);
				ex.getResponseBody().write(part);
			}
			ex.close();
		});
		s.start();
		return s;
	}

	void download(int size, boolean ranges, boolean lying, List<String> asked) throws Exception {
		byte[] body = new byte[size];
		new Random(2).nextBytes(body);
		HttpServer s = serve(body, ranges, lying, asked);
		try {
			Path dest = dir.resolve("sprites.zip");
			// Pre-filled with 200000 bytes, twice the body in the main tests, so a matching file
			// shows the old content was fully replaced.
			Files.write(dest, new byte[200000]);
			new ParallelTask("http://127.0.0.1:" + s.getAddress().getPort() + "/f", dest.toString(), 3,
					"sprites").execute();
			assertArrayEquals(body, Files.readAllBytes(dest));
			// The task also records the byte total in ObjectDef.total and a positive rate in
			// ObjectDef.rate.
			assertEquals(body.length, ObjectDef.total);
			assertTrue(ObjectDef.rate > 0);
		} finally {
			// The server stops even when the download or an assertion throws.
			s.stop(0);
		}
	}

	@Test
	void parallelTaskFetchesDisjointRangesThatMakeTheWholeFile() throws Exception {
		List<String> asked = Collections.synchronizedList(new ArrayList<>());
		download(100000, true, false, asked);
		// The first two parts get ceil(100000 / 3) = 33334 bytes and the last gets 100000 - 2 *
		// 33334 = 33332. The ranges are compared as a set because request order is not fixed.
		assertEquals(Set.of("bytes=0-33333", "bytes=33334-66667", "bytes=66668-99999"), new HashSet<>(asked));
	}

	@Test
	void parallelTaskFetchesInOneRequestWithoutRangesAndFailsWhenARangeIsIgnored() throws Exception {
		List<String> asked = Collections.synchronizedList(new ArrayList<>());
		download(100000, false, false, asked);
		// Without Accept-Ranges the task makes one GET with no Range header, recorded as null.
		assertEquals(Collections.singletonList(null), asked);
		// one byte: one range, so no other part is still writing when the failure returns
		assertThrows(IOException.class, () -> download(1, true, true, new ArrayList<>()));
	}

	@Test
	void missingCacheIsCreatedAndFetchStopsOnTheHiddenDownloadBase() throws Exception {
		String cache = dir + "/new/";
		ClientConfig.cacheDir = cache;
		// ensureCache makes the missing folder before it fails with MalformedURLException, so the
		// folder exists afterwards.
		assertThrows(MalformedURLException.class, () -> SpriteCacheManager.ensureCache(cache));
		assertTrue(new File(cache).isDirectory());
		// the marker file's name is hidden too: the folder itself is read as the marker, which cannot
		// be read, so the cache is fetched again
		assertThrows(MalformedURLException.class, () -> SpriteCacheManager.ensureCache(cache));
	}
}
