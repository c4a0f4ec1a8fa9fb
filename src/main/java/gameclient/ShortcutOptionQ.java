/*
 * A keyboard shortcut entry bound to Q. It points at phrase 2 of the Hunter skill's category and
 * takes that category's size. It has no name, sub-options or description.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutOptionQ implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getHunterSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_Q;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.HUNTER), 2 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
