package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * A menu entry whose options are the skills.
 */
final class OptionCategory2 extends MenuEntry {

	private static final int COLUMN_COUNT = 6;

	private static final Dimension headerSize = new Dimension(120, 13);
	private static final MenuOption[] headerOptions = new MenuOption[] { new CraftingEntry(), new CraftingOption(),
			new MiningEntry(), new MiningOption(), new MiningDetailOption(), new MiningMenuEntry() };

	private static final Dimension labelSize = new Dimension(110, 13);
	private static final MenuOption[] labelOptions = new MenuOption[] { new FishingOption(), new FishingEntryOne(),
			new FishingDetailOption(), new FishingMenuEntry() };

	private static final Dimension fieldSize = new Dimension(75, 13);
	private static final MenuOption[] fieldOptions = new MenuOption[] { new GenericMenuEntry(),
			new FishingExtraOption() };

	private static final Dimension buttonSize = new Dimension(140, 13);
	private static final MenuOption[] buttonOptions = new MenuOption[] { new ShortcutOptionC(), new ShortcutOptionD(),
			new ShortcutOptionS(), new ShortcutOptionX() };

	private static final Dimension listSize = new Dimension(120, 13);
	private static final MenuOption[] listOptions = new MenuOption[] { new AgilityEntry(), new SkillOption(),
			new ShortcutEntry66() };

	private static final Dimension toggleSize = new Dimension(90, 13);
	private static final MenuOption[] toggleOptions = new MenuOption[] { new AgilityOption(), new AgilityMenuEntry() };

	private static final Dimension sliderSize = new Dimension(95, 13);
	private static final MenuOption[] sliderOptions = new MenuOption[] { new ShortcutEntry75(), new ShortcutEntry80(),
			new ShortcutEntry90() };

	private static final Dimension checkSize = new Dimension(65, 13);
	private static final MenuOption[] checkOptions = new MenuOption[] { new CookingOption() };

	private static final Dimension spinnerSize = new Dimension(115, 13);
	private static final MenuOption[] spinnerOptions = new MenuOption[] { new CookingEntry() };

	private static final Dimension colorSize = new Dimension(105, 13);
	private static final MenuOption[] colorOptions = new MenuOption[] { new ShortcutOptionF(), new ShortcutOptionW(),
			new ShortcutOptionQ() };

	private static final Dimension panelSize = new Dimension(125, 13);
	private static final MenuOption[] panelOptions = new MenuOption[] { new WoodcuttingEntry() };

	private static final Dimension gridSize = new Dimension(130, 13);
	private static final MenuOption[] gridOptions = new MenuOption[] { new WoodcuttingOption(),
			new WoodcuttingMenuEntry(), new SlayerOption(), new SlayerEntryOne(), new SlayerEntryTwo(),
			new SlayerMenuEntry() };

	private static final Dimension iconSize = new Dimension(70, 13);
	private static final MenuOption[] iconOptions = new MenuOption[] { new RunecraftEntry(), new RunecraftOption() };

	private static final Dimension tableSize = new Dimension(112, 13);
	// at their phrase number; 4 and 7 have no entry
	private static final MenuOption[] tableOptions = new MenuOption[] { new ConstructionEntry(),
			new ConstructionOption(), new ShortcutOptionG(), new ShortcutOptionR(), null, new ShortcutEntry85(),
			new ShortcutEntry87(), null, new MiscShortcutEntry() };

	private static final Dimension textSize = new Dimension(105, 13);
	private static final MenuOption[] textOptions = new MenuOption[] { new ThievingMenuEntry(),
			new SkillShortcutEntry() };

	private static final Dimension logSize = new Dimension(105, 13);
	private static final MenuOption[] logOptions = new MenuOption[] { new FarmingEntry(), new FarmingEntry2(),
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
	 * @return the listOptions
	 */
	static MenuOption[] getListOptions() {
		return listOptions;
	}

	/**
	 * @return the toggleOptions
	 */
	static MenuOption[] getToggleOptions() {
		return toggleOptions;
	}

	/**
	 * @return the sliderOptions
	 */
	static MenuOption[] getSliderOptions() {
		return sliderOptions;
	}

	/**
	 * @return the logOptions
	 */
	static MenuOption[] getLogOptions() {
		return logOptions;
	}

	/**
	 * @return the checkOptions
	 */
	static MenuOption[] getCheckOptions() {
		return checkOptions;
	}

	/**
	 * @return the labelOptions
	 */
	static MenuOption[] getLabelOptions() {
		return labelOptions;
	}

	/**
	 * @return the fieldOptions
	 */
	static MenuOption[] getFieldOptions() {
		return fieldOptions;
	}

	/**
	 * @return the spinnerOptions
	 */
	static MenuOption[] getSpinnerOptions() {
		return spinnerOptions;
	}

	/**
	 * @return the colorOptions
	 */
	static MenuOption[] getColorOptions() {
		return colorOptions;
	}

	/**
	 * @return the headerOptions
	 */
	static MenuOption[] getHeaderOptions() {
		return headerOptions;
	}

	/**
	 * @return the panelOptions
	 */
	static MenuOption[] getPanelOptions() {
		return panelOptions;
	}

	/**
	 * @return the gridOptions
	 */
	static MenuOption[] getGridOptions() {
		return gridOptions;
	}

	/**
	 * @return the iconOptions
	 */
	static MenuOption[] getIconOptions() {
		return iconOptions;
	}

	/**
	 * @return the tableOptions
	 */
	static MenuOption[] getTableOptions() {
		return tableOptions;
	}

	/**
	 * @return the textOptions
	 */
	static MenuOption[] getTextOptions() {
		return textOptions;
	}

	/**
	 * @return the buttonOptions
	 */
	static MenuOption[] getButtonOptions() {
		return buttonOptions;
	}

	/**
	 * @return the headerSize
	 */
	static Dimension getHeaderSize() {
		return headerSize;
	}

	/**
	 * @return the labelSize
	 */
	static Dimension getLabelSize() {
		return labelSize;
	}

	/**
	 * @return the fieldSize
	 */
	static Dimension getFieldSize() {
		return fieldSize;
	}

	/**
	 * @return the buttonSize
	 */
	static Dimension getButtonSize() {
		return buttonSize;
	}

	/**
	 * @return the listSize
	 */
	static Dimension getListSize() {
		return listSize;
	}

	/**
	 * @return the toggleSize
	 */
	static Dimension getToggleSize() {
		return toggleSize;
	}

	/**
	 * @return the sliderSize
	 */
	static Dimension getSliderSize() {
		return sliderSize;
	}

	/**
	 * @return the checkSize
	 */
	static Dimension getCheckSize() {
		return checkSize;
	}

	/**
	 * @return the spinnerSize
	 */
	static Dimension getSpinnerSize() {
		return spinnerSize;
	}

	/**
	 * @return the colorSize
	 */
	static Dimension getColorSize() {
		return colorSize;
	}

	/**
	 * @return the panelSize
	 */
	static Dimension getPanelSize() {
		return panelSize;
	}

	/**
	 * @return the gridSize
	 */
	static Dimension getGridSize() {
		return gridSize;
	}

	/**
	 * @return the iconSize
	 */
	static Dimension getIconSize() {
		return iconSize;
	}

	/**
	 * @return the tableSize
	 */
	static Dimension getTableSize() {
		return tableSize;
	}

	/**
	 * @return the textSize
	 */
	static Dimension getTextSize() {
		return textSize;
	}

	/**
	 * @return the logSize
	 */
	static Dimension getLogSize() {
		return logSize;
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

		text = (new String(chars)).intern();
		NAME = text;
	}
}
