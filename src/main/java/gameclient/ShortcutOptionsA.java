package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * The phrases of {@link ShortcutSubmenuA}; the first commit holds none.
 */
enum ShortcutOptionsA implements MenuOption {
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

	// category: ShortcutSubmenuA's INDEX
	@Override
	public int[] getIndex() {
		return new int[] { 4, ordinal() };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
