/*
 * The shown level of the option tree lives in options. keyPressed replaces it and writes the
 * phrase packet when it reaches a leaf, while draw reads one snapshot of it.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * The quick-chat menu: the tab key opens it at its root, each key follows the option whose shortcut
 * key matches, and a phrase sends its index to the server.
 */
final class QuickChat {

	/**
	 * The client's packet that sends a phrase: its category and its number as ints.
	 */
	static final int PHRASE = 152;

	/**
	 * Built once and shared by every QuickChat; Tab always opens the menu here.
	 */
	static final MenuOption[] ROOT = { new GameMenu(), new OptionCategory(null), new OptionCategory2(),
			new ShortcutSubmenuA(null), new ShortcutSubmenuB(null) };

	/**
	 * The options shown, or null while the menu is closed.
	 */
	MenuOption[] options;

	void keyPressed(int key) {
		// While the menu is closed only Tab opens it and other keys are ignored; Escape closes it
		// from any level.
		if (options == null || key == KeyEvent.VK_ESCAPE) {
			options = key == KeyEvent.VK_TAB ? ROOT : null;
			return;
		}
		for (MenuOption option : options) {
			// The first option with the key wins and null entries are skipped; a key that matches
			// nothing leaves the menu where it is.
			if (option != null && option.getShortcutKey() == key) {
				options = option.getOptions();
				// A leaf also closes the menu, since options is now null.
				if (options == null) {
					ByteReader out = Client.getInstance().outBuffer;
					out.startPacket(PHRASE);
					// Category, then phrase number, each as an int after the packet's opcode.
					out.writeInt(option.getIndex()[0]);
					out.writeInt(option.getIndex()[1]);
				}
				return;
			}
		}
	}

	/**
	 * Draws the options shown, a row each at its size: its shortcut key and its name.
	 */
	void draw(Font2 font) {
		MenuOption[] shown = options; // keys change it on another thread
		if (shown == null) {
			return;
		}
		// Rows stack down from y = 8, each moving y by its own height: heights 20 and 30 put the
		// rows at 8 and 28.
		int y = 8;
		for (MenuOption option : shown) {
			if (option != null) {
				Dimension size = option.getDimension();
				Draw.fillRect(8, y, size.width, size.height, 0x5d5447, 220);
				Draw.drawRect(8, y, size.width, size.height, 0);
				String name = option.getName() == null ? "" : option.getName();
				// The key code is cast to a char, which for letter keys is the capital letter, so
				// VK_E shows E; the baseline sits 2 pixels above the row's bottom.
				font.drawString((char) option.getShortcutKey() + " " + name, 10, y + size.height - 2, 0xffffff, 0);
				y += size.height;
			}
		}
	}
}
