package gameclient;

import static gameclient.DefinitionTest.archive;
import static gameclient.DefinitionTest.b;
import static gameclient.DefinitionTest.defs;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {

	@TempDir
	static Path dir;

	static void put(String name, byte[] data) throws IOException {
		Files.createDirectories(dir.resolve(name).getParent());
		Files.write(dir.resolve(name), data);
	}

	@BeforeAll
	static void start() throws Exception {
		byte[] item = b(2, "Coins", 4, 0, 7, 1, 0, 50, 0);
		put("config", archive("", defs(2, 1, b(2, "Guard", 1, 1, 0, 50)), "obj.idx", b(0, 1, 0, item.length),
				"obj.dat", item));
		put("title", archive("", defs(1)));
		put("5/50", b(0, 1, 0, 1, 0, 2, 0, 3, 0, 1, 0, 4));
		put("9/7", b(1, 0, 2, 0, 1, 0x12, 0x34, 0x56, 0, 0, 0));
		put("9/300", b(1, 0, 1, 0, 1, 0, 0, 9));
		ClientConfig.cacheDir = dir + "/";
		ClientConfig.offlineMode = true;
		Client.connect();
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
		assertSame(SpriteCache.sprites[7], icon);
		assertArrayEquals(new int[] { 0x123456, 0 }, icon.pixels);
		assertNull(SpriteCache.sprites[8]);
		assertArrayEquals(new int[] { 9 }, FrameCache.image(300).pixels);
	}
}
