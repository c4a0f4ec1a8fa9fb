/*
 * Sprite.decodeFrame reads a frame's bytes into a slot that getFrame returns, choosing one of four
 * subclasses from the first byte, 0 to 3. The helper of samples the first three pixels and the
 * opaque and translucent flags. The other tests store files in the singleton's archives, then
 * check GameTask.update's revision index and the tables Flags.request puts in
 * AnimationFrames.tables.
 */
package gameclient;

import static gameclient.DefinitionTest.b;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SpriteTest {

	static Client client = Client.getInstance();

	static Sprite frame(int n, Object... data) {
		// Passing no bytes passes null, which leaves the frame null.
		Sprite.decodeFrame(n, data.length == 0 ? null : b(data));
		return Sprite.getFrame(n);
	}

	static Object[] of(Sprite s) {
		return new Object[] { s.getClass(), s.colorAt(0), s.colorAt(1), s.colorAt(2), s.opaque, s.translucent };
	}

	@Test
	void eachFrameTypeAndItsFlags() {
		Sprite.initFrames(10, null);
		assertArrayEquals(new Object[] { PaletteSprite.class, 0xff223344, 0xff000055, 0, false, false },
				of(frame(0, 0, 0, 3, 0, 1, 0, 2, 0x11, 0x22, 0x33, 0x44, 0, 0, 0, 0x55, 1, 2, 0)));
		assertArrayEquals(new Object[] { PaletteSprite.class, 0xff000001, 0xff000001, 0xff000001, true, false },
				of(frame(1, 0, 0, 3, 0, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1)));
		assertArrayEquals(new Object[] { PackedSprite.class, 0xff123456, 0, 0xff000001, false, false },
				of(frame(2, 1, 0, 3, 0, 1, 0x12, 0x34, 0x56, 0, 0, 0, 0, 0, 1)));
		assertArrayEquals(new Object[] { EncodedSprite.class, 0xffabcdef, 0xffabcdef, 0, false, false },
				of(frame(3, 2, 0, 3, 0, 1, 0, 1, 0, 0xab, 0xcd, 0xef, 2, 1, 1, 0)));
		// Pixel frames carry alpha per pixel: 0x80 sets translucent, and the zero pixel reads 0
		// and keeps the frame from being opaque.
		assertArrayEquals(new Object[] { PixelSprite.class, 0xff010203, 0x80040506, 0, false, true },
				of(frame(4, 3, 0, 3, 0, 1, 0xff, 1, 2, 3, 0x80, 4, 5, 6, 0, 7, 8, 9)));
		Sprite s = frame(5, 3, 0, 1, 0, 1, 0xff, 1, 2, 3);
		assertTrue(s.opaque && !s.translucent);
		// A header with no pixel data decodes to null.
		assertNull(frame(6, 1, 0, 1, 0));
		assertNull(frame(7));
	}

	@Test
	void updatePicksTheRevisionsStore() {
		client.setRevision(Revision.REVISION_474);
		for (int id : new int[] { 1845, 1846, 29000, 29001 }) {
			client.archives[id > 2000 ? 0 : 1].putFile(id, 1, new byte[1]);
		}
		client.archives[5].putFile(29000, 1, new byte[1]);
		// Each case is {type, fileId, expected index}: 29000 and 1845 give 0, while 29001, 1846
		// and the absent 6 give 1. Type 4 gives 1 even though archive 5 holds 29000.
		int[][] cases = { { 0, 29000, 0 }, { 0, 29001, 1 }, { 0, 6, 1 }, { 1, 1845, 0 }, { 1, 1846, 1 }, { 1, 6, 1 },
				{ 4, 29000, 1 } };
		for (int[] c : cases) {
			GameTask t = new GameTask();
			t.type = c[0];
			t.fileId = c[1];
			t.update();
			assertEquals(c[2], t.revisionIndex, c[0] + "/" + c[1]);
		}
		client.setRevision(Revision.REVISION_667);
		GameTask t = new GameTask();
		t.fileId = 29000;
		t.revisionIndex = 0;
		t.update();
		// Under 667, the same file moves from index 0 to 1.
		assertEquals(1, t.revisionIndex);
	}

	@Test
	void frameTablesAreReadAsTheirRevisionStoresThem() {
		client.setRevision(Revision.REVISION_474);
		byte[] shorts = b(0, 1, 0, 7, 0, 2, 0, 8, 0, 9), ints = b(0, 0, 0, 1, 0, 0, 0, 7, 0, 0, 0, 1, 0, 0, 0, 8);
		client.archives[1].putFile(1844, shorts.length, shorts);
		client.archives[6].putFile(1846, ints.length, ints);
		new Flags().request(1, 1844);
		new Flags().request(1, 1846);
		JaggedIntData a = AnimationFrames.tables.get(1844), c = AnimationFrames.tables.get(1846);
		// Both layouts are a count, that many values, then a length and entries per row. 1844 is
		// stored in archive 1 as shorts and 1846 in archive 6 as ints, and each is read at its own
		// width.
		assertArrayEquals(new Object[] { new int[] { 7 }, new int[][] { { 8, 9 } }, new int[] { 7 },
				new int[][] { { 8 } } }, new Object[] { a.values, a.rows, c.values, c.rows });
	}
}
