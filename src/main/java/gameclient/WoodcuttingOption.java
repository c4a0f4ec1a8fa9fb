package gameclient;

import java.awt.Dimension;

final class WoodcuttingOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getGridSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return 79;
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
