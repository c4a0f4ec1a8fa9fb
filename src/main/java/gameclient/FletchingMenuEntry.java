package gameclient;

import java.awt.Dimension;

final class FletchingMenuEntry implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getLogSize();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return 77;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.FARMING), 6 };
	}

	@Override
	public String getDescription() {
		return null;
	}
}
