/*
 * Builds a config archive and a title archive in memory, in the byte layout EntityDefinition.init
 * reads. It then checks decoding, per-revision lookup, id-specific values, template choice, size
 * copying and model building. The helpers nest: b makes raw bytes, defs lays out the count, sizes
 * and definitions, and archive wraps them as a gzipped FileArchive. data() builds both archives
 * once and inits at REVISION_667; tests that switch the revision or change static state put it
 * back.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DefinitionTest {

	/** Ints as one byte each, strings as their bytes and the newline that ends them. */
	static byte[] b(Object... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (Object p : parts) {
			// Strings get a newline terminator in ISO-8859-1, one byte per char. b(1, "Man") is 01
			// 4D 61 6E 0A.
			if (p instanceof String s) {
				o.writeBytes((s + "\n").getBytes(StandardCharsets.ISO_8859_1));
			} else if (p instanceof byte[] x) {
				o.writeBytes(x);
			} else {
				// write keeps only the int's low 8 bits, so 0xff and -1 both give the byte ff.
				o.write((Integer) p);
			}
		}
		return o.toByteArray();
	}

	/** A FileArchive (gzipped whole) of name, bytes pairs. */
	static byte[] archive(Object... entries) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream(), data = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.writeShort(entries.length / 2);
		for (int i = 0; i < entries.length; i += 2) {
			int hash = 0;
			// The same upper-case times-61 name hash that CacheTest uses.
			for (char c : ((String) entries[i]).toUpperCase().toCharArray()) {
				hash = hash * 61 + c - 32;
			}
			byte[] x = (byte[]) entries[i + 1];
			out.writeInt(hash);
			for (int k = 0; k < 6; k++) {
				// The shift 16 - k % 3 * 8 cycles through 16, 8, 0, so the length is written twice
				// as three big-endian bytes, with raw and stored sizes equal.
				out.write(x.length >> 16 - k % 3 * 8);
			}
			data.writeBytes(x);
		}
		data.writeTo(out);
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (GZIPOutputStream z = new GZIPOutputStream(gz)) {
			body.writeTo(z);
		}
		int n = body.size();
		// The unpacked size goes in three bytes, then 0 as the packed size, the same header
		// CacheTest writes for kind 'g'.
		return b(n >> 16, n >> 8, n, 0, 0, 0, gz.toByteArray());
	}

	/**
	 * The "" entry EntityDefinition.init reads both as its sizes and as its data: the count, the
	 * sizes, then definitions 1.. (id, bytes pairs; each ends with 0); id 0 spans the sizes.
	 */
	static byte[] defs(int count, Object... defs) throws IOException {
		Map<Object, Object> map = new HashMap<>();
		for (int i = 0; i < defs.length; i += 2) {
			// Each definition's bytes get a 0 appended as its terminator.
			map.put(defs[i], b(defs[i + 1], 0));
		}
		ByteArrayOutputStream sizes = new ByteArrayOutputStream(), data = new ByteArrayOutputStream();
		for (int id = 1; id < count; id++) {
			// Ids with no definition get size 0 and no data.
			byte[] d = (byte[]) map.getOrDefault(id, new byte[0]);
			smart(sizes, d.length);
			data.writeBytes(d);
		}
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		smart(o, count);
		// For title, a one-byte count and 100 one-byte sizes give first = 1 + 100 - 1 = 100. A
		// value of 128 or more is written one larger, in the two-byte form.
		int first = o.size() + sizes.size() - 1;
		smart(o, first < 128 ? first : first + 1);
		sizes.writeTo(o);
		data.writeTo(o);
		return o.toByteArray();
	}

	static void smart(ByteArrayOutputStream o, int v) {
		// Values below 128 take one byte; larger ones take two bytes of v + 32768, so the first
		// byte has its top bit set. 6204 becomes 38972 = 0x983C, bytes 98 3C. Values must stay
		// under 32768.
		if (v >= 128) {
			o.write(v + 32768 >> 8);
		}
		o.write(v);
	}

	static Object get(Object o, String field) throws ReflectiveOperationException {
		// getDeclaredField sees only fields declared on the runtime class itself, private ones
		// included, and not inherited ones.
		var f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(o);
	}

	static byte[] config, title;
	/**
	 * Every test shares this singleton's revision, archives and packedValues.
	 */
	static Client client = Client.getInstance();

	@BeforeAll
	static void data() throws IOException {
		// Config spans 6204 ids; only the listed ones have bytes, and 4056 and 6203 are present
		// but empty.
		config = archive("", defs(6204, 1, b(1, 2, 0, 10, 0, 11, 2, "Man", 3, "Bob", 12, 0xfe, 13, 0, 5, 14, 0, 7,
				17, 0xff, 0xff, 0, 2, 0, 3, 0xff, 0xff, 30, "Talk", 31, "", 40, 1, 0, 5, 0, 6, 60, 1, 0, 9, 90, 0, 1,
				93, 95, 0, 50, 97, 0, 64, 98, 0, 100, 99, 100, 0xff, 101, 0xfd, 102, 0, 4, 103, 0, 8, 107, 200),
				2, b(2, "C2"), 3, b(3, "Big Dog"), 7, b(106, 0, 0, 0, 5, 2, 0, 1, 0xff, 0xff, 0, 2), 8,
				b(1, 1, 0, 50, 97, 0, 64, 40, 1, 0, 5, 0, 9), 9, b(1, 1, 0, 51), 10, b(106, 0xff, 0xff, 0xff, 0xff, 0, 0, 1),
				100, b(2, "C100"), 200, b(2, "C200"), 4056, b(), 6203, b()));
		title = archive("", defs(101, 2, b(2, "T2"), 100, b(2, "T100")));
		// The static client is set before the first init.
		EntityDefinition.client = client;
		init(Revision.REVISION_667);
	}

	static void init(Revision r) throws IOException {
		// The revision is set before init, and later lookups follow that revision's choice between
		// title and config.
		client.setRevision(r);
		EntityDefinition.init(new FileArchive(config), new FileArchive(title));
	}

	@Test
	void decodesEachOpcodeGroup() throws Exception {
		EntityDefinition d = EntityDefinition.byId(1);
		// Gathering the fields into one array shows every mismatch at once; assertArrayEquals
		// compares nested arrays element by element.
		assertArrayEquals(new Object[] { new int[] { 10, 11 }, "Man", "Bob", (byte) -2, 5, -1, 2, 3, -1,
				new String[] { "Talk", null, null, null, null }, new int[] { 5 }, new int[] { 6 }, new int[] { 9 },
				false, 50, 64, 100, true, -1, -15, 4, 8, false },
				new Object[] { d.modelIds, d.displayName, d.name, d.size, d.elevation, d.modelId, d.modelIdB,
						d.altModelIndex, d.anchorX, d.actions, d.originalColors, d.modifiedColors, get(d, "partIds"),
						d.castsShadow, d.scale, get(d, "bodyScaleX"), get(d, "ambient"), d.castsShadow2,
						get(d, "clipType"), get(d, "heightOffset"), d.secondaryId, d.frame, d.visible });
		d = EntityDefinition.byId(7);
		assertArrayEquals(new Object[] { 0, 5, new int[] { 1, -1, 2 } },
				new Object[] { get(d, "animIndex"), get(d, "backupIndex"), d.templateIds });
	}

	@Test
	void byIdReadsTheRevisionsArchives() throws IOException {
		// Under 474, id 2 is read from title while 100 and 200 come from config, even though title
		// has an entry for 100. The test ends back on 667 for the tests that follow.
		init(Revision.REVISION_474);
		assertEquals("T2", EntityDefinition.byId(2).displayName);
		assertEquals("C100", EntityDefinition.byId(100).displayName);
		assertEquals("C200", EntityDefinition.byId(200).displayName);
		init(Revision.REVISION_667);
		assertEquals("C2", EntityDefinition.byId(2).displayName);
	}

	@Test
	void specialIdsGetTheirValues() throws Exception {
		// Both ids have empty definitions, so the values checked are set by id and not read from
		// the data.
		EntityDefinition d = EntityDefinition.byId(6203);
		assertArrayEquals(new Object[] { new int[0], 6943, 6942, 110, 110, (byte) 4 }, new Object[] { d.modelIds,
				d.ambient2, d.modelId, get(d, "bodyScaleX"), get(d, "bodyScaleY"), d.size });
		d = EntityDefinition.byId(4056);
		assertArrayEquals(new Object[] { new int[] { 14407 }, 5804, 5068, 115, 100, 100, (byte) 3 },
				new Object[] { d.modelIds, d.ambient2, d.modelId, d.scale, get(d, "bodyScaleX"),
						get(d, "bodyScaleY"), d.size });
	}

	@Test
	void templatePicksItsBitsOfThePackedValue() {
		EntityDefinition d = EntityDefinition.byId(7);
		IndexEntry e = new IndexEntry();
		// Each case stores a packed value in slot 3, the slot of the only entry, and expects the
		// chosen template's id, or -1 for none.
		e.slot = 3;
		e.shift = 4;
		e.end = 6;
		IndexEntry.entries = new IndexEntry[] { e };
		client.packedValues[5] = 2;
		int[][] cases = { { 0xf60, 2 }, { 0x10, -1 }, { 0x30, -1 } };
		for (int[] c : cases) {
			client.packedValues[3] = c[0];
			EntityDefinition t = d.getTemplate();
			assertEquals(c[1], t == null ? -1 : t.id);
		}
		// With no entries the template comes out as definition 2, and definition 10 has none.
		// Entries stays empty afterwards.
		IndexEntry.entries = new IndexEntry[0];
		assertEquals("C2", d.getTemplate().displayName);
		assertNull(EntityDefinition.byId(10).getTemplate());
	}

	@Test
	void applyFromSetsTheSizeOfTheSource() throws Exception {
		EntityDefinition pet = EntityDefinition.byId(2), src = EntityDefinition.byId(3);
		int[][] sizes = { { 6260, 42 }, { 3847, 42 }, { 8133, 35 }, { 8549, 55 }, { 14301, 90 }, { 13447, 70 },
				{ 3, 50 } };
		for (int[] s : sizes) {
			// The source's id picks the scale copied into bodyScaleX and ambient; an id not in the
			// list, such as 3, gives 50.
			src.id = s[0];
			pet.applyFrom(src, (byte) 2);
			assertEquals(s[1], get(pet, "bodyScaleX"));
			assertEquals(s[1], get(pet, "ambient"));
		}
		// The pet takes the source's name in lower case and the size passed in.
		assertTrue(pet.name.endsWith("big dog"));
		assertEquals(2, pet.size);
		// A pet with id 1562 gets 25 whatever the source.
		pet.id = 1562;
		pet.applyFrom(src, (byte) 2);
		assertEquals(25, get(pet, "bodyScaleX"));
	}

	@Test
	void buildModelCachesThenScalesACopy() throws Exception {
		byte[] model = b(0, 2, 0, 2, 0, 4, 0, 6, 0xff, 0xf8, 0, 10, 0, 12, 0, 1, 0, 5);
		// File 50 of archive 5 must hold the model bytes before buildModel runs.
		client.archives[5].putFile(50, model.length, model);
		EntityDefinition d = EntityDefinition.byId(8);
		// Building twice gives the same shared instance and the same scaled numbers, so scaling is
		// applied to a copy and not to the cached model.
		for (int i = 0; i < 2; i++) {
			Model m = d.buildModel(-1, 0, 0, 0, -1, 0, 0, 0, null);
			assertSame(Model.sharedInstance, m);
			assertArrayEquals(new Object[] { new int[] { 1, -4 }, new int[] { 4, 10 }, new int[] { 3, 6 },
					new int[] { 9 }, true }, new Object[] { get(m, "vertexX"), get(m, "vertexY"),
							get(m, "vertexZ"), get(m, "faceColors"), m.singleTile });
		}
		Object cached = EntityDefinition.modelCache.get(8);
		d.buildModel(-1, 0, 0, 0, -1, 0, 0, 0, null);
		// A third build leaves the cached object in place.
		assertSame(cached, EntityDefinition.modelCache.get(8));
		// Definition 9 builds no model and leaves no cache entry.
		assertNull(EntityDefinition.byId(9).buildModel(-1, 0, 0, 0, -1, 0, 0, 0, null));
		assertNull(EntityDefinition.modelCache.get(9));
	}
}
