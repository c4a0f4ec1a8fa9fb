/*
 * A menu option with no name, sub-options or description. It answers shortcut key M, takes its
 * dimension from OptionCategory2.getAttackSize(), and pairs the attack skill's Skill.indexOf
 * position with 1 as its index.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class AgilityMenuEntry implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getAttackSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_M;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.ATTACK), 1 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
