package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GameMenu extends MenuEntry {

    private final static String strings;

    private final static int SLOT_COUNT = 3;

	GameMenu() {}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return strings;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_P;
	}

	@Override
	public MenuOption[] getOptions() {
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
            for (; length > ++pos; chars[pos] ^= (char) (pos % 5) % 5 == 0 ? 113
                    : (char) (pos % 5) % 5 == 1 ? 2
                            : (char) (pos % 5) % 5 == 2 ? 13
                                    : (char) (pos % 5) % 5 == 3 ? 36 : 39);
            strings = new java.lang.String(chars).intern();
    }
}
