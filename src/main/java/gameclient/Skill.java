/*
 * Menu options for the 25 skills. The declaration order is their number: ordinal picks each
 * skill's name from Constants.NAMES, its shortcut letter, and the category index that the shortcut
 * entry classes pair with a phrase position. getOptions maps a skill to its phrase list from
 * OptionCategory2.
 */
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
		// Reordering the constants would shift the names, the keys and the category index of every
		// entry class that calls this.
		return skill.ordinal();
	}

	@Override
	public Dimension getDimension() {
		// Every skill row has the same fixed 100 x 13 size.
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		// Constants.NAMES needs at least 25 entries, one per ordinal.
		return Constants.NAMES[ordinal()];
	}

	// A to Y, in skill order
	@Override
	public int getShortcutKey() {
		// Relies on VK_A..VK_Z being consecutive codes. DUNGEONEERING, ordinal 24, gives VK_A + 24
		// = VK_Y.
		return KeyEvent.VK_A + ordinal();
	}

	@Override
	public MenuOption[] getOptions() {
		switch (this) {
		case ATTACK:
			return OptionCategory2.getAttackOptions();
		case DEFENCE:
			return OptionCategory2.getDefenceOptions();
		case STRENGTH:
			return OptionCategory2.getStrengthOptions();
		case COOKING:
			return OptionCategory2.getCookingOptions();
		case WOODCUTTING:
			return OptionCategory2.getWoodcuttingOptions();
		case FISHING:
			return OptionCategory2.getFishingOptions();
		case CRAFTING:
			return OptionCategory2.getCraftingOptions();
		case MINING:
			return OptionCategory2.getMiningOptions();
		case AGILITY:
			return OptionCategory2.getAgilityOptions();
		case THIEVING:
			return OptionCategory2.getThievingOptions();
		case SLAYER:
			return OptionCategory2.getSlayerOptions();
		case FARMING:
			return OptionCategory2.getFarmingOptions();
		case RUNECRAFTING:
			return OptionCategory2.getRunecraftingOptions();
		case HUNTER:
			return OptionCategory2.getHunterOptions();
		case CONSTRUCTION:
			return OptionCategory2.getConstructionOptions();
		case SUMMONING:
			return OptionCategory2.getSummoningOptions();
		default:
			// Skills with no phrase group, such as HITPOINTS, PRAYER or DUNGEONEERING, get an
			// empty array rather than null.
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
