/*
 * An enum with no constants, so no instance exists to call these methods on; each returns its
 * type's empty value.
 */
package gameclient;

import java.awt.Dimension;

/**
 * The phrases of {@link OptionCategory}; none are defined.
 */
enum OptionType implements MenuOption {
	;

	@Override
	public Dimension getDimension() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getShortcutKey() {
		return 0;
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}
}
