/*
 * Describes the farming entry of an option menu: its size, name, description, the N shortcut key
 * and an index pair, with no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingMenuEntry implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getFarmingSize();
	}

	@Override
	public String getName() {
		return strings[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_N;
	}

	@Override
	public String getDescription() {
		return strings[0];
	}

	@Override
	public int[] getIndex() {
		// A new array is built on each call, pairing the farming skill's index with 3, so callers
		// may change it freely.
		return new int[]{ Skill.indexOf(Skill.FARMING), 3 };
	}

	@Override
	public MenuOption[] getOptions() {
		// Returns null rather than an empty array, so callers must check for it.
		return null;
	}

	// Reverses the XOR obfuscation of a string constant.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 70;
				break;
			case 2:
				key = 101;
				break;
			case 3:
				key = 21;
				break;
			default:
				key = 22;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String strings[] = new String[]{decode(""),
								 decode("")};
}
