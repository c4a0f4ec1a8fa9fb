package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * A menu entry whose options are the skills.
 */
final class OptionCategory2 extends MenuEntry {

	private static final int COLUMN_COUNT = 6;

	private static final Dimension miningSize = new Dimension(120, 13);
	private static final MenuOption[] miningOptions = new MenuOption[] { new CraftingEntry(), new CraftingOption(),
			new MiningEntry(), new MiningOption(), new MiningDetailOption(), new MiningMenuEntry() };

	private static final Dimension fishingSize = new Dimension(110, 13);
	private static final MenuOption[] fishingOptions = new MenuOption[] { new FishingOption(), new FishingEntryOne(),
			new FishingDetailOption(), new FishingMenuEntry() };

	private static final Dimension summoningSize = new Dimension(75, 13);
	private static final MenuOption[] summoningOptions = new MenuOption[] { new GenericMenuEntry(),
			new FishingExtraOption() };

	private static final Dimension woodcuttingSize = new Dimension(140, 13);
	private static final MenuOption[] woodcuttingOptions = new MenuOption[] { new ShortcutOptionC(), new ShortcutOptionD(),
			new ShortcutOptionS(), new ShortcutOptionX() };

	private static final Dimension agilitySize = new Dimension(120, 13);
	private static final MenuOption[] agilityOptions = new MenuOption[] { new AgilityEntry(), new SkillOption(),
			new ShortcutEntry66() };

	private static final Dimension attackSize = new Dimension(90, 13);
	private static final MenuOption[] attackOptions = new MenuOption[] { new AgilityOption(), new AgilityMenuEntry() };

	private static final Dimension craftingSize = new Dimension(95, 13);
	private static final MenuOption[] craftingOptions = new MenuOption[] { new ShortcutEntry75(), new ShortcutEntry80(),
			new ShortcutEntry90() };

	private static final Dimension cookingSize = new Dimension(65, 13);
	private static final MenuOption[] cookingOptions = new MenuOption[] { new CookingOption() };

	private static final Dimension defenceSize = new Dimension(115, 13);
	private static final MenuOption[] defenceOptions = new MenuOption[] { new CookingEntry() };

	private static final Dimension hunterSize = new Dimension(105, 13);
	private static final MenuOption[] hunterOptions = new MenuOption[] { new ShortcutOptionF(), new ShortcutOptionW(),
			new ShortcutOptionQ() };

	private static final Dimension strengthSize = new Dimension(125, 13);
	private static final MenuOption[] strengthOptions = new MenuOption[] { new WoodcuttingEntry() };

	private static final Dimension slayerSize = new Dimension(130, 13);
	private static final MenuOption[] slayerOptions = new MenuOption[] { new WoodcuttingOption(),
			new WoodcuttingMenuEntry(), new SlayerOption(), new SlayerEntryOne(), new SlayerEntryTwo(),
			new SlayerMenuEntry() };

	private static final Dimension runecraftingSize = new Dimension(70, 13);
	private static final MenuOption[] runecraftingOptions = new MenuOption[] { new RunecraftEntry(), new RunecraftOption() };

	private static final Dimension constructionSize = new Dimension(112, 13);
	// at their phrase number; 4 and 7 have no entry
	private static final MenuOption[] constructionOptions = new MenuOption[] { new ConstructionEntry(),
			new ConstructionOption(), new ShortcutOptionG(), new ShortcutOptionR(), null, new ShortcutEntry85(),
			new ShortcutEntry87(), null, new MiscShortcutEntry() };

	private static final Dimension thievingSize = new Dimension(105, 13);
	private static final MenuOption[] thievingOptions = new MenuOption[] { new ThievingMenuEntry(),
			new SkillShortcutEntry() };

	private static final Dimension farmingSize = new Dimension(105, 13);
	private static final MenuOption[] farmingOptions = new MenuOption[] { new FarmingEntry(), new FarmingEntry2(),
			new FarmingOption(), new FarmingMenuEntry(), new FletchingEntry(), new FletchingOption(),
			new FletchingMenuEntry(), new FarmingOption2(), new HerbloreEntry(), new FarmingEntryOne(),
			new FarmingEntryTwo() };

	/**
	 * The name of this entry.
	 */
	private static final String NAME;

	/**
	 * Creates a new entry.
	 */
	OptionCategory2() {
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_S;
	}

	@Override
	public MenuOption[] getOptions() {
		return Skill.values();
	}

	@Override
	public String getDescription() {
		return null;
	}
	
	/**
	 * @return the agilityOptions
	 */
	static MenuOption[] getAgilityOptions() {
		return agilityOptions;
	}

	/**
	 * @return the attackOptions
	 */
	static MenuOption[] getAttackOptions() {
		return attackOptions;
	}

	/**
	 * @return the craftingOptions
	 */
	static MenuOption[] getCraftingOptions() {
		return craftingOptions;
	}

	/**
	 * @return the farmingOptions
	 */
	static MenuOption[] getFarmingOptions() {
		return farmingOptions;
	}

	/**
	 * @return the cookingOptions
	 */
	static MenuOption[] getCookingOptions() {
		return cookingOptions;
	}

	/**
	 * @return the fishingOptions
	 */
	static MenuOption[] getFishingOptions() {
		return fishingOptions;
	}

	/**
	 * @return the summoningOptions
	 */
	static MenuOption[] getSummoningOptions() {
		return summoningOptions;
	}

	/**
	 * @return the defenceOptions
	 */
	static MenuOption[] getDefenceOptions() {
		return defenceOptions;
	}

	/**
	 * @return the hunterOptions
	 */
	static MenuOption[] getHunterOptions() {
		return hunterOptions;
	}

	/**
	 * @return the miningOptions
	 */
	static MenuOption[] getMiningOptions() {
		return miningOptions;
	}

	/**
	 * @return the strengthOptions
	 */
	static MenuOption[] getStrengthOptions() {
		return strengthOptions;
	}

	/**
	 * @return the slayerOptions
	 */
	static MenuOption[] getSlayerOptions() {
		return slayerOptions;
	}

	/**
	 * @return the runecraftingOptions
	 */
	static MenuOption[] getRunecraftingOptions() {
		return runecraftingOptions;
	}

	/**
	 * @return the constructionOptions
	 */
	static MenuOption[] getConstructionOptions() {
		return constructionOptions;
	}

	/**
	 * @return the thievingOptions
	 */
	static MenuOption[] getThievingOptions() {
		return thievingOptions;
	}

	/**
	 * @return the woodcuttingOptions
	 */
	static MenuOption[] getWoodcuttingOptions() {
		return woodcuttingOptions;
	}

	/**
	 * @return the miningSize
	 */
	static Dimension getMiningSize() {
		return miningSize;
	}

	/**
	 * @return the fishingSize
	 */
	static Dimension getFishingSize() {
		return fishingSize;
	}

	/**
	 * @return the summoningSize
	 */
	static Dimension getSummoningSize() {
		return summoningSize;
	}

	/**
	 * @return the woodcuttingSize
	 */
	static Dimension getWoodcuttingSize() {
		return woodcuttingSize;
	}

	/**
	 * @return the agilitySize
	 */
	static Dimension getAgilitySize() {
		return agilitySize;
	}

	/**
	 * @return the attackSize
	 */
	static Dimension getAttackSize() {
		return attackSize;
	}

	/**
	 * @return the craftingSize
	 */
	static Dimension getCraftingSize() {
		return craftingSize;
	}

	/**
	 * @return the cookingSize
	 */
	static Dimension getCookingSize() {
		return cookingSize;
	}

	/**
	 * @return the defenceSize
	 */
	static Dimension getDefenceSize() {
		return defenceSize;
	}

	/**
	 * @return the hunterSize
	 */
	static Dimension getHunterSize() {
		return hunterSize;
	}

	/**
	 * @return the strengthSize
	 */
	static Dimension getStrengthSize() {
		return strengthSize;
	}

	/**
	 * @return the slayerSize
	 */
	static Dimension getSlayerSize() {
		return slayerSize;
	}

	/**
	 * @return the runecraftingSize
	 */
	static Dimension getRunecraftingSize() {
		return runecraftingSize;
	}

	/**
	 * @return the constructionSize
	 */
	static Dimension getConstructionSize() {
		return constructionSize;
	}

	/**
	 * @return the thievingSize
	 */
	static Dimension getThievingSize() {
		return thievingSize;
	}

	/**
	 * @return the farmingSize
	 */
	static Dimension getFarmingSize() {
		return farmingSize;
	}
	
	static {
		String text = "";
		char[] chars = text.toCharArray();
		int length = chars.length;

		for (int pos = 0; length > pos; ++pos) {
			char current = chars[pos];
			char key;
			switch (pos % 5) {
			case 0:
				key = ' ';
				break;
			case 1:
				key = 'h';
				break;
			case 2:
				key = '\u0003';
				break;
			case 3:
				key = '~';
				break;
			default:
				key = 'i';
			}

			chars[pos] = (char) (current ^ key);
		}

		NAME = new String(chars).intern();
	}
}
