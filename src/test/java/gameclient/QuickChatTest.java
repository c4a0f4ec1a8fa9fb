/*
 * An offline client on an empty cache takes key presses through its window's listeners. Each test
 * holds the client's lock so the frame loop cannot flush outBuffer mid-test. It then checks what
 * was written since the test began, together with the quick chat menu state.
 */
package gameclient;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuickChatTest {

	@TempDir
	static Path cache;

	static Client client;

	@BeforeAll
	static void start() throws Exception {
		ClientConfig.cacheDir = cache + "/";
		ClientConfig.offlineMode = true;
		client = Client.getInstance();
		Client.connect();
	}

	// the keys as the client's window hands them on; letters are typed too
	static void press(int... keys) {
		// Every listener gets each key, and only A to Z carry a character.
		for (int key : keys) {
			for (KeyListener l : client.getWindow().getKeyListeners()) {
				l.keyPressed(new KeyEvent(client.getWindow(), KEY_PRESSED, 0, 0, key,
						key >= 'A' && key <= 'Z' ? (char) key : CHAR_UNDEFINED));
			}
		}
	}

	@Test
	void keysWalkSkillsToAgilityAndSendThePhrase() {
		synchronized (client) { // the frame loop flushes the buffer only between key presses
			int start = client.outBuffer.position;
			press(VK_ESCAPE, VK_TAB, 'S', 'Q', 'B');
			byte[] sent = client.outBuffer.slice(start, client.outBuffer.position - start);
			// The phrase goes out as opcode 152 and eight payload bytes, and sending closes the
			// menu.
			assertArrayEquals(new byte[] { (byte) 152, 0, 0, 0, 16, 0, 0, 0, 2 }, sent);
			assertNull(client.quickChat.options);
		}
	}

	@Test
	void aKeyThatMatchesNothingLeavesTheMenuWhereItWas() {
		synchronized (client) {
			int start = client.outBuffer.position;
			// With the menu closed and no Tab, S opens nothing.
			press(VK_ESCAPE, 'S');
			assertNull(client.quickChat.options);
			press(VK_TAB, 'Z');
			assertSame(QuickChat.ROOT, client.quickChat.options);
			press('S');
			MenuOption[] skills = client.quickChat.options;
			press('Z', VK_F1);
			assertSame(skills, client.quickChat.options);
			press(VK_ESCAPE);
			assertNull(client.quickChat.options);
			// on the trading interface keys type the search; Tab opens the menu, which then takes them
			client.openInterface = 51000;
			// This first S types into the item search, which keeps it after Tab opens the menu.
			press('S');
			assertNull(client.quickChat.options);
			press(VK_TAB, 'S');
			assertEquals(Skill.values().length, client.quickChat.options.length);
			assertEquals("S", ItemUtil.searchText);
			press(VK_ESCAPE);
			client.openInterface = -1;
			ItemUtil.searchText = "";
			// None of these keys sent anything.
			assertEquals(start, client.outBuffer.position);
		}
	}
}
