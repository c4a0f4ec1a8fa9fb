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
		return switch (this) {
		case ATTACK -> OptionCategory2.getToggleOptions();
		case DEFENCE -> OptionCategory2.getSpinnerOptions();
		case STRENGTH -> OptionCategory2.getPanelOptions();
		case COOKING -> OptionCategory2.getCheckOptions();
		case WOODCUTTING -> OptionCategory2.getButtonOptions();
		case FISHING -> OptionCategory2.getLabelOptions();
		case CRAFTING -> OptionCategory2.getSliderOptions();
		case MINING -> OptionCategory2.getHeaderOptions();
		case AGILITY -> OptionCategory2.getListOptions();
		case THIEVING -> OptionCategory2.getTextOptions();
		case SLAYER -> OptionCategory2.getGridOptions();
		case FARMING -> OptionCategory2.getLogOptions();
		case RUNECRAFTING -> OptionCategory2.getIconOptions();
		case HUNTER -> OptionCategory2.getColorOptions();
		case CONSTRUCTION -> OptionCategory2.getTableOptions();
		case SUMMONING -> OptionCategory2.getFieldOptions();
		default -> new MenuOption[0];
		};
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
