package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * A menu option with no name, sub-options or description. It answers shortcut key E, takes its
 * dimension from OptionCategory2.getConstructionSize(), and pairs the construction skill's
 * Skill.indexOf position with 0 as its index.
 */
final class ConstructionEntry implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getConstructionSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_E;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.CONSTRUCTION), 0 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
