package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * The phrases of {@link GameMenu}; the first commit holds none.
 */
enum Variant implements MenuOption {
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

	// GameMenu gives its phrases no category number
	@Override
	public int[] getIndex() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}
}
