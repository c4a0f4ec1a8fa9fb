package gameclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OfflineTest {

	@Test
	void offlineClientLoadsOnTheLoadingScreenAndConnectsNowhere(@TempDir Path cache) throws Exception {
		ClientConfig.cacheDir = cache + "/";
		ClientConfig.offlineMode = true;
		Client client = Client.getInstance();
		client.setRevision(Revision.REVISION_474);
		Client.connect();
		assertTrue(client.screen instanceof LoadingScreen);
		// the empty cache fails every stage that reads a file; loading still ends on the status screen
		assertTrue(client.screen.getStatusValue() > 0);
		assertTrue(client.getWindow().isShowing());
		assertFalse(client.isReady());
		client.outBuffer.startPacket(149);
		Thread.sleep(200);
		assertEquals(0, client.outBuffer.position);
	}
}
