/*
 * Menu entry with a fixed 100 by 13 size, shortcut key P and no description; its options are every
 * Variant constant, and its name is decoded once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GameMenu extends MenuEntry {

    private final static String NAME;

    private final static int SLOT_COUNT = 3;

	GameMenu() {}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_P;
	}

	@Override
	public MenuOption[] getOptions() {
		// Enum values() returns a fresh array on each call, so a caller can change it without
		// touching the enum.
		return Variant.values();
	}

	@Override
	public String getDescription() {
		return null;
	}

	// decodes the XOR-encoded menu name
	static {
	    java.lang.String encoded = "";
            int pos = -1;
            int length = (encoded = encoded.intern()).toCharArray().length;
            char[] chars = encoded.toCharArray();
            // Each char is XORed with a key cycled by index modulo 5; this runs once, at class
            // load.
            for (; length > ++pos; chars[pos] ^= pos % 5 == 0 ? 113
                    : pos % 5 == 1 ? 2
                            : pos % 5 == 2 ? 13
                                    : pos % 5 == 3 ? 36 : 39);
            NAME = new java.lang.String(chars).intern();
    }
}
