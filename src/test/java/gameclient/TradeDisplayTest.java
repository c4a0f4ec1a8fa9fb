/*
 * The test plays the game server on loopback at WORLD_PORT. start writes a three-item config and
 * three 8x8 grey sprite frames, starts the online client and accepts its connection. It then reads
 * the four cipher seeds the client sends first and opens interface 51000. Tests drive the window's
 * key and mouse listeners, read packets from the socket, and poll state or pixels with await and
 * near until the client catches up.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The trading display on a started client: typing, the frame loop's drawing, clicks. */
class TradeDisplayTest {

	@TempDir
	static Path dir;

	/**
	 * A config archive (gzip-packed) whose obj.idx/obj.dat hold count items; defs maps an id to
	 * "name|description|sprite|note|linked|r", empty parts left out.
	 */
	static byte[] config(int count, Map<Integer, String> defs) throws IOException {
		ByteArrayOutputStream idx = new ByteArrayOutputStream(), dat = new ByteArrayOutputStream();
		DataOutputStream i = new DataOutputStream(idx);
		i.writeShort(count);
		for (int id = 0; id < count; id++) {
			ByteArrayOutputStream one = new ByteArrayOutputStream();
			DataOutputStream o = new DataOutputStream(one);
			// An id without a definition splits into one empty part and gets a record of only the
			// end byte 0.
			String[] p = defs.getOrDefault(id, "").split("\\|");
			for (int op = 0; op < p.length; op++) {
				if (p[op].isEmpty()) {
					continue;
				}
				// Part n is opcode n+2: parts 0 and 1 are newline-ended strings, 2 to 4 are
				// shorts, and part 5 is only its opcode. So "Coins" becomes 2, Coins, newline, 0,
				// which is eight bytes.
				o.writeByte(op + 2);
				if (op < 2) {
					o.writeBytes(p[op] + "\n");
				} else if (op < 5) {
					o.writeShort(Integer.parseInt(p[op]));
				}
			}
			o.writeByte(0);
			i.writeShort(one.size());
			dat.write(one.toByteArray());
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream b = new DataOutputStream(body);
		b.writeShort(2);
		for (String name : new String[] { "OBJ.IDX", "OBJ.DAT" }) {
			// Entries are named by hash*61 + c - 32 over the upper-case name, wrapping on
			// overflow.
			int hash = 0;
			for (char c : name.toCharArray()) {
				hash = hash * 61 + c - 32;
			}
			int size = (name.endsWith("IDX") ? idx : dat).size();
			b.writeInt(hash);
			// The int and the short together write the size as three bytes twice; with size 8 the
			// six bytes are 0,0,8,0,0,8.
			b.writeInt(size << 8 | size >> 16);
			b.writeShort(size);
		}
		idx.writeTo(b);
		dat.writeTo(b);
		ByteArrayOutputStream archive = new ByteArrayOutputStream();
		// The outer header is the body's size in three bytes, then three zero bytes, then the gzip
		// stream.
		archive.write(new byte[] { (byte) (body.size() >> 16), (byte) (body.size() >> 8), (byte) body.size(), 0, 0, 0 });
		try (GZIPOutputStream gzip = new GZIPOutputStream(archive)) {
			body.writeTo(gzip);
		}
		return archive.toByteArray();
	}

	@BeforeAll
	static void start() throws Exception {
		Files.write(dir.resolve("config"), config(3, Map.of(0, "Coins", 1, "Abyssal whip|A weapon from the abyss.|300")));
		Files.createDirectories(dir.resolve("9"));
		// sprite frames of the default revision's store (type 3: ARGB ints)
		for (int frame : new int[] { 178, 218, 300 }) {
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			DataOutputStream o = new DataOutputStream(s);
			o.writeByte(3);
			// The frame gives width and height as two shorts of 8 each, then 64 opaque grey ARGB
			// pixels.
			o.writeInt(8 << 16 | 8);
			for (int p = 0; p < 64; p++) {
				o.writeInt(0xff808080);
			}
			Files.write(dir.resolve("9/" + frame), s.toByteArray());
		}
		ClientConfig.cacheDir = dir + "/";
		ClientConfig.offlineMode = false;
		// the test is the game server: it opens the trading interface
		try (ServerSocket listener = new ServerSocket(ClientConfig.WORLD_PORT, 1, InetAddress.getLoopbackAddress())) {
			// connect is called before accept; the backlog of 1 holds the client's connection
			// until it is accepted.
			Client.connect();
			socket = listener.accept();
			server = new DataOutputStream(socket.getOutputStream());
		}
		in = new DataInputStream(socket.getInputStream());
		int[] seeds = new int[4];
		for (int i = 0; i < seeds.length; i++) {
			// The client sends its four seeds first, and the test builds the same StreamCipher to
			// decode opcodes.
			seeds[i] = in.readInt();
		}
		cipher = new StreamCipher(seeds);
		server.writeByte(Client.OPEN_INTERFACE);
		server.writeShort(51000);
		server.flush();
		// The client handles the packet in its own loop, so the check polls.
		await(() -> Client.getInstance().openInterface == 51000);
	}

	static Socket socket;

	static DataOutputStream server;

	static DataInputStream in;

	static StreamCipher cipher;

	static void await(BooleanSupplier condition) throws InterruptedException {
		// await makes up to 250 tries 20 ms apart, about five seconds, then a final assert fails
		// the test on timeout.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Whether the raster's pixel is within 3 of rgb on each channel. */
	static boolean near(int x, int y, int rgb) {
		int p = Draw.raster.getRGB(x, y);
		// Only the three colour channels are compared, so alpha is ignored; 0xb4 accepts 0xb1 to
		// 0xb7.
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((p >> shift & 0xff) - (rgb >> shift & 0xff)) > 3) {
				return false;
			}
		}
		return true;
	}

	@Test
	void typedSearchAndEnterSelectTheFirstItemFound() throws IOException {
		Client client = Client.getInstance();
		Window window = client.getWindow();
		KeyListener keys = window.getKeyListeners()[0];
		// The lock keeps the frame loop from acting between the typed keys.
		synchronized (client) {
			for (char c : "WHIP".toCharArray()) {
				keys.keyPressed(new KeyEvent(window, KeyEvent.KEY_PRESSED, 0, 0, c, c));
			}
			assertEquals(Arrays.asList(1), ItemUtil.results);
			keys.keyPressed(new KeyEvent(window, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}
		// the server decodes the opcode with the cipher whose seeds the client sent
		assertEquals(149, in.readUnsignedByte() - cipher.next() & 0xff);
		// The payload is the selected id as an int.
		assertEquals(1, in.readInt());
		// The client remembers the chosen id, clears the search and shows the item's description.
		assertEquals(1, TradeDisplay.pendingId);
		assertEquals("", ItemUtil.searchText);
		assertEquals("A weapon from the abyss.", ClientState.widgets[51808].text);
	}

	@Test
	void serverSetsAnOfferThatIsDrawnHoveredAndOpenedAndTheSliderValue() throws Exception {
		Client client = Client.getInstance();
		// slot 0's offer {item 1, price 500, 500 bought} with status 1, then the slider's value 250
		server.writeByte(Client.SET_WIDGET);
		// SET_WIDGET sends the id as a short, a status byte and a count byte, then each value as
		// an int.
		server.writeShort(51560);
		server.writeByte(1);
		server.writeByte(3);
		for (int value : new int[] { 1, 500, 500 }) {
			server.writeInt(value);
		}
		server.writeByte(Client.SET_WIDGET);
		server.writeShort(56510);
		server.writeByte(0);
		server.writeByte(1);
		server.writeInt(250);
		server.flush();
		// The client shows a hundredth of the value, so 250 becomes 2.5.
		await(() -> ClientState.widgets[56510].scale == 2.5f);
		// slot 0 sits at 90,150: its bar fills from 82,189; fully bought is green at alpha 180
		await(() -> near(92, 195, 0x00b400));
		Window window = client.getWindow();
		// Listener coordinates include the window's insets, so they are added to reach 100,140
		// inside the drawing.
		int left = window.getInsets().left, top = window.getInsets().top;
		for (MouseMotionListener l : window.getMouseMotionListeners()) {
			l.mouseMoved(new MouseEvent(window, MouseEvent.MOUSE_MOVED, 0, 0, 100 + left, 140 + top, 0, false));
		}
		await(() -> ClientState.widgets[51003].hovered);
		for (MouseListener l : window.getMouseListeners()) {
			l.mousePressed(new MouseEvent(window, MouseEvent.MOUSE_PRESSED, 0, 0, 100 + left, 140 + top, 1, false,
					MouseEvent.BUTTON1));
		}
		// A press on slot 0's widget opens its offer.
		assertEquals(51560, client.openSlot);
		// the offer's own bar is 320 wide from 215,325
		await(() -> near(500, 331, 0x00b400));
		// The slot is reset so later frames draw without the open offer.
		client.openSlot = -1;
	}
}
