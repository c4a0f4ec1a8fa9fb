/*
 * Describes the mining entry of an option menu: its size, name, description, the R shortcut key
 * and an index pair, with no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiningMenuEntry implements MenuOption {

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getMiningSize();
	}

	@Override
	public String getName() {
		return strings[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_R;
	}

	@Override
	public String getDescription() {
		return strings[0];
	}

	@Override
	public int[] getIndex() {
		// A new array is built on each call, pairing the mining skill's index with 5, so callers
		// may change it freely.
		return new int[]{ Skill.indexOf(Skill.MINING), 5 };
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
				key = 47;
				break;
			case 1:
				key = 41;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 105;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String strings[] = new String[]{decode(""),
								 decode("")};
}
