package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * The phrases of {@link ShortcutSubmenuB}; the first commit holds none.
 */
enum ShortcutOptionsB implements MenuOption {
	;

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A + ordinal();
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	// category: ShortcutSubmenuB's INDEX
	@Override
	public int[] getIndex() {
		return new int[] { 1, ordinal() };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
