/*
 * A keyboard shortcut entry bound to C. It points at phrase 0 of the Woodcutting skill's category
 * and takes that category's size. It has no name, sub-options or description.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutOptionC implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getWoodcuttingSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_C;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.WOODCUTTING), 0 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
