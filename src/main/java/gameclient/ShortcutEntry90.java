/*
 * A keyboard shortcut entry bound to Z. It points at phrase 2 of the Crafting skill's category and
 * takes that category's size. It has no name, sub-options or description.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutEntry90 implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getCraftingSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_Z;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.CRAFTING), 2 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
