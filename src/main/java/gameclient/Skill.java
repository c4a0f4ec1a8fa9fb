package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * The skills in the game's order (names in {@link Constants#NAMES}); each
 * opens its group of {@link OptionCategory2}.
 */
enum Skill implements MenuOption {
	ATTACK, DEFENCE, STRENGTH, HITPOINTS, RANGED, PRAYER, MAGIC, COOKING, WOODCUTTING, FLETCHING, FISHING,
	FIREMAKING, CRAFTING, SMITHING, MINING, HERBLORE, AGILITY, THIEVING, SLAYER, FARMING, RUNECRAFTING, HUNTER,
	CONSTRUCTION, SUMMONING, DUNGEONEERING;

	/**
	 * @return the skill's number, the category of its phrases
	 */
	static int indexOf(Skill skill) {
		return skill.ordinal();
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return Constants.NAMES[ordinal()];
	}

	// A to Y, in skill order
	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A + ordinal();
	}

	@Override
	public MenuOption[] getOptions() {
		switch (this) {
		case ATTACK:
			return OptionCategory2.getToggleOptions();
		case DEFENCE:
			return OptionCategory2.getSpinnerOptions();
		case STRENGTH:
			return OptionCategory2.getPanelOptions();
		case COOKING:
			return OptionCategory2.getCheckOptions();
		case WOODCUTTING:
			return OptionCategory2.getButtonOptions();
		case FISHING:
			return OptionCategory2.getLabelOptions();
		case CRAFTING:
			return OptionCategory2.getSliderOptions();
		case MINING:
			return OptionCategory2.getHeaderOptions();
		case AGILITY:
			return OptionCategory2.getListOptions();
		case THIEVING:
			return OptionCategory2.getTextOptions();
		case SLAYER:
			return OptionCategory2.getGridOptions();
		case FARMING:
			return OptionCategory2.getLogOptions();
		case RUNECRAFTING:
			return OptionCategory2.getIconOptions();
		case HUNTER:
			return OptionCategory2.getColorOptions();
		case CONSTRUCTION:
			return OptionCategory2.getTableOptions();
		case SUMMONING:
			return OptionCategory2.getFieldOptions();
		default:
			return new MenuOption[0];
		}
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
