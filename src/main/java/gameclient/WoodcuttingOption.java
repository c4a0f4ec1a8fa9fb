/*
 * A keyboard shortcut entry bound to O, the same key as the Runecrafting entry, but under the
 * Slayer category at phrase 0. It has no name, sub-options or description.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class WoodcuttingOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getSlayerSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_O;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.SLAYER), 0 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
