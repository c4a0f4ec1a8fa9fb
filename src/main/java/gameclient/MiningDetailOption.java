/*
 * Describes a mining menu entry whose name and description are entries 0 and 1 of a table decoded
 * once at class load; its size is OptionCategory2's mining size, its shortcut is the E key, and it
 * has no sub-options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiningDetailOption implements MenuOption {

	private static final String[] text;

	static {
		text = new String[] { decode(""), decode("") };
	}

	// Strings are stored XOR-encoded with a five-value repeating key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 116;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 98;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 115;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	MiningDetailOption() {
	}

	@Override
	public Dimension getDimension() {
		return OptionCategory2.getMiningSize();
	}

	@Override
	public String getName() {
		return MiningDetailOption.text[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_E;
	}

	@Override
	public String getDescription() {
		return MiningDetailOption.text[1];
	}

	@Override
	public int[] getIndex() {
		// Shares the mining skill index with MiningOption, but its second element is 4 where
		// MiningOption uses 3.
		return new int[] { Skill.indexOf(Skill.MINING), 4 };
	}

	@Override
	public MenuOption[] getOptions() {
		// Returns null rather than an empty array, so callers must check before iterating.
		return null;
	}
}
