package gameclient;

import static gameclient.CacheTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's loading screen on a cache directory holding every kind of cache file, then refresh(). */
class CacheLoadTest {

	@Test
	void clientLoadsTheCacheOnItsLoadingScreenAndRefreshWritesTheCacheFile(@TempDir Path dir) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		Files.write(dir.resolve("media"), media(names("logo", "bar"), png.toByteArray(), bytes("BB")));
		Files.write(dir.resolve("config"), archive('e', names("obj.idx"), bytes("idx")));
		Files.write(dir.resolve("title"), archive('g', names("logo.dat"), bytes("title")));
		Files.createDirectories(dir.resolve("0"));
		Files.write(dir.resolve("0/12"), bytes("twelve"));
		Files.createDirectories(dir.resolve("9"));
		Files.write(dir.resolve("9/4"), bytes("four"));
		ClientConfig.cacheDir = dir + "/";
		ClientConfig.offlineMode = true;
		Client.connect();
		Client client = Client.getInstance();
		Point2 logo = client.point(names("logo"));
		assertEquals(5, logo.x);
		assertEquals(3, logo.y);
		assertNull(client.point(names("none")));
		assertArrayEquals(bytes("idx"), client.configArchive.getEntry("obj.idx"));
		assertArrayEquals(bytes("title"), client.titleArchive.getEntry("logo.dat"));
		assertArrayEquals(bytes("twelve"), client.archives[0].getFile(12));
		assertArrayEquals(bytes("four"), client.archives[9].getFile(4));

		client.refresh();
		assertEquals(dir.resolve("cache.dat").toFile(), CacheState.cacheFile);
		List<Object[]> records = readBack(CacheState.cacheFile);
		assertTrue(records.stream().anyMatch(r -> new String((byte[]) r[4]).equals("twelve")));
		assertTrue(records.stream().anyMatch(r -> new String((byte[]) r[4]).equals("four")));
	}
}
