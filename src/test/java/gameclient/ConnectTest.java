/*
 * Exercises Client.connect against a host that cannot resolve and against a game server run in a
 * separate JVM. The first test checks that the failure comes before the window changes. The second
 * reads the server's output lines through a queue to confirm the connection, the widget it reports
 * and the exact bytes of two packets the client queues. Both tests set static ClientConfig fields,
 * so they affect any test that runs after them.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConnectTest {

	@TempDir
	static Path cache;

	@Test
	void unknownHostIsThrownBeforeAnyWindowOpens() {
		// Kept to prove that a failed lookup leaves the window unchanged.
		Window before = Client.getInstance().getWindow();
		// A reserved domain that never resolves, so connect fails at the lookup.
		ClientConfig.serverHost = "no-such-host.invalid";
		assertThrows(UnknownHostException.class, Client::connect);
		assertSame(before, Client.getInstance().getWindow());
		ClientConfig.serverHost = "localhost";
	}

	@Test
	void clientConnectsToTheStandInServerAndSendsPackets() throws Exception {
		// Runs GameServer.java as a source file in a new JVM, with target/classes on its class
		// path and paths relative to the project folder. stderr is merged so every line reaches
		// the queue.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", "target/classes", "stubs/GameServer.java").redirectErrorStream(true).start();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(server.getInputStream())).lines()
				.forEach(lines::add));
		// A daemon thread, so a reader blocked on the server's output cannot keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
		try {
			// poll returns null after 30 seconds without output, and startsWith on null then fails
			// the test.
			assertTrue(lines.poll(30, TimeUnit.SECONDS).startsWith("listening"));
			ClientConfig.cacheDir = cache + "/";
			// offlineMode must be off for connect to reach the server.
			ClientConfig.offlineMode = false;
			Client.connect();
			Client client = Client.getInstance();
			assertTrue(client.getWindow().isShowing());
			assertTrue(client.screen instanceof RingOverlay);
			assertEquals("client connected", lines.poll(10, TimeUnit.SECONDS));
			assertTrue(lines.poll(10, TimeUnit.SECONDS).startsWith("sent widget 56510"));
			synchronized (client) {
				client.outBuffer.startPacket(152);
				client.outBuffer.writeInt(4151);
				client.outBuffer.writeInt(-2);
				client.outBuffer.startPacket(152);
				client.outBuffer.writeInt(16);
				client.outBuffer.writeInt(2);
			}
			// Ints are big-endian: 4151 = 16 * 256 + 55 gives 0, 0, 16, 55, and -2 gives -1, -1,
			// -1, -2. Each packet arrives as its own line.
			assertEquals("opcode 152 payload [0, 0, 16, 55, -1, -1, -1, -2]", lines.poll(10, TimeUnit.SECONDS));
			assertEquals("opcode 152 payload [0, 0, 0, 16, 0, 0, 0, 2]", lines.poll(10, TimeUnit.SECONDS));
			assertTrue(client.isReady());
			assertEquals(51000, client.openInterface);
		} finally {
			server.destroy();
		}
	}
}
