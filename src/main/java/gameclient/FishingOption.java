/*
 * A leaf menu option for the fishing skill, with shortcut key G and a size taken from
 * OptionCategory2. Its name and description come from a two-entry string table decoded at class
 * load. getOptions returns null instead of a sub-option array.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingOption implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getFishingSize();
	}

	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_G;
	}

	@Override
	public String getDescription() {
		return STRINGS[0];
	}

	@Override
	public int[] getIndex() {
		// A pair holding the fishing skill's position from Skill.indexOf and 0.
		return new int[] { Skill.indexOf(Skill.FISHING), 0 };
	}

	@Override
	public MenuOption[] getOptions() {
		return null;
	}
	
	private static final String[] STRINGS;
	static {
		String[] decoded = new String[2];
		int index = 0;
		String text = "";
		int step = -1;

		// Runs twice: the step -1 pass fills slot 0 and moves to index 1, and the step 0 pass
		// fills slot 1 and publishes the table.
		while (true) {
			char[] chars = text.toCharArray();
			for (int pos = 0; chars.length > pos; ++pos) {
				char key;
				switch (pos % 5) {
					case 0 -> key = 89;
					case 1 -> key = 14;
					case 2 -> key = 113;
					case 3 -> key = 41;
					default -> key = 88;
				}

				chars[pos] = (char) (chars[pos] ^ key);
			}

			text = (new String(chars)).intern();

			switch (step) {
				case 0:
					decoded[index] = text;
					STRINGS = decoded;
					break;
				default:
					decoded[index] = text;
					index = 1;
					text = "";
					step = 0;
					continue;
			}
			break;
		}
	}
}
