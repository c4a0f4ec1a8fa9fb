/*
 * Describes a farming menu entry: its name and description come from a two-entry table decoded
 * once at class load, its size comes from OptionCategory2, its shortcut is the A key, and it has
 * no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOption implements MenuOption {

	private static final String[] text;

	static {
		text = new String[] { decode(""), decode("") };
	}

	// Strings are stored XOR-encoded with a five-value repeating key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles with the character position, so character 7 has 7 % 5 = 2 and is
			// XORed with 116.
			switch (i % 5) {
			case 0:
				key = 115;
				break;
			case 1:
				key = 21;
				break;
			case 2:
				key = 116;
				break;
			case 3:
				key = 38;
				break;
			default:
				key = 84;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	FarmingOption() {
	}

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getFarmingSize();
	}

	@Override
	public String getName() {
		// The name is entry 1 and the description entry 0.
		return text[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A;
	}

	@Override
	public String getDescription() {
		return text[0];
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.FARMING), 2 };
	}

	@Override
	public MenuOption[] getOptions() {
		// Returns null rather than an empty array, so callers must check before iterating.
		return null;
	}
}
