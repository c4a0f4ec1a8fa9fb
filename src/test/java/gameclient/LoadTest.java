/*
 * One offline client at revision 474 starts on a temporary cache folder built before connect. The
 * folder holds a media archive with a 5x3 PNG named logo, config and title archives, and loose
 * store files under 0, 5 and 9. Tests read what loading put into the client's archives,
 * definitions and sprite caches. The refresh test reloads and sets CacheState.cacheFile, so it
 * leaves that state behind.
 */
package gameclient;

import static gameclient.CacheTest.media;
import static gameclient.CacheTest.names;
import static gameclient.DefinitionTest.archive;
import static gameclient.DefinitionTest.b;
import static gameclient.DefinitionTest.defs;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The offline client's loading screen on a cache directory holding every kind of cache file. */
class LoadTest {

	@TempDir
	static Path dir;

	static Client client;

	static final byte[] ITEM = b(2, "Coins", 4, 0, 7, 1, 0, 50, 0);

	static void put(String name, byte[] data) throws IOException {
		// Store files sit in numbered subfolders, which must exist before the write.
		Files.createDirectories(dir.resolve(name).getParent());
		Files.write(dir.resolve(name), data);
	}

	@BeforeAll
	static void start() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		put("media", media(names("logo", "bar"), png.toByteArray(), b("BB")));
		put("config", archive("", defs(2, 1, b(2, "Guard", 1, 1, 0, 50)), "obj.idx", b(0, 1, 0, ITEM.length),
				"obj.dat", ITEM));
		put("title", archive("", defs(1)));
		put("0/12", b("twelve"));
		put("5/50", b(0, 1, 0, 1, 0, 2, 0, 3, 0, 1, 0, 4));
		put("9/7", b(1, 0, 2, 0, 1, 0x12, 0x34, 0x56, 0, 0, 0));
		put("9/300", b(1, 0, 1, 0, 1, 0, 0, 9));
		ClientConfig.cacheDir = dir + "/";
		ClientConfig.offlineMode = true;
		client = Client.getInstance();
		// The revision is set before connect, which starts the loading.
		client.setRevision(Revision.REVISION_474);
		Client.connect();
	}

	@Test
	void offlineClientLoadsOnTheLoadingScreenAndConnectsNowhere() throws Exception {
		assertTrue(client.screen instanceof LoadingScreen);
		// the stages that stop on hidden names are counted; loading still ends on the status screen
		assertTrue(client.screen.getStatusValue() > 0);
		assertTrue(client.getWindow().isShowing());
		assertFalse(client.isReady());
		synchronized (client) {
			// Taking the client's lock keeps the frame loop from running while the packet is
			// started.
			client.outBuffer.startPacket(149);
		}
		Thread.sleep(200);
		// 200 ms later the buffer is empty again, though no server exists.
		assertEquals(0, client.outBuffer.position);
	}

	@Test
	void archivesStoresAndTheSpriteIndexComeFromTheCache() {
		Point2 logo = client.getSprite(names("logo"));
		assertEquals(5, logo.width);
		assertEquals(3, logo.height);
		// An unknown sprite name gives null.
		assertNull(client.getSprite(names("none")));
		// Config entries come back as written; obj.idx gives one item of ITEM's length.
		assertArrayEquals(b(0, 1, 0, ITEM.length), client.configArchive.getEntry("obj.idx"));
		assertArrayEquals(b("twelve"), client.archives[0].getFile(12));
		assertArrayEquals(b(0, 1, 0, 1, 0, 2, 0, 3, 0, 1, 0, 4), client.archives[5].getFile(50));
	}

	@Test
	void npcDefinitionsAndTheirModelsComeFromTheCache() {
		EntityDefinition guard = EntityDefinition.byId(1);
		assertEquals("Guard", guard.displayName);
		assertNotNull(guard.buildModel(-1, 0, 0, 0, -1, 0, 0, 0, null));
	}

	@Test
	void itemsAndSpriteFramesComeFromTheCache() {
		assertEquals("Coins", ItemDefinition.forId(0).name);
		assertNotNull(ItemDefinition.forId(0).resolve(1, null));
		Point2 icon = ItemDefinition.getSprite(0, 1, 0, null);
		// Item 0's icon is the very frame decoded from 9/7, with two pixels. 9/8 has no file, so
		// frame 8 stays null.
		assertSame(SpriteCache.sprites[7], icon);
		assertArrayEquals(new int[] { 0x123456, 0 }, icon.pixels);
		assertNull(SpriteCache.sprites[8]);
		assertArrayEquals(new int[] { 9 }, FrameCache.image(300).pixels);
	}

	@Test
	void refreshLoadsAgainAndStopsOnTheHiddenCacheFileName() {
		client.archives[0].putFile(12, 3, b("old"));
		// refresh loads everything again, so file 12 is back to twelve before refresh fails on the
		// hidden name.
		assertThrows(UncheckedIOException.class, client::refresh);
		assertArrayEquals(b("twelve"), client.archives[0].getFile(12));
		// the data file's name is hidden (""), so the cache file is the cache folder itself
		assertEquals(dir.toFile(), CacheState.cacheFile);
		assertTrue(CacheState.cacheFile.isDirectory());
	}
}
