/*
 * Defines a leaf menu option with no sub-options and the N key as its shortcut. Its size comes
 * from OptionCategory2.getConstructionSize(). Its name and description come from a decoded string
 * table. Its index pair is the construction skill's position and 8.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiscShortcutEntry implements MenuOption
{
	@Override
	public Dimension getDimension()
	{
		return OptionCategory2.getConstructionSize();
	}

	@Override
	public String getName()
	{
		return strings[1];
	}

	@Override
	public int getShortcutKey()
	{
		return KeyEvent.VK_N;
	}

	@Override
	public String getDescription()
	{
		return strings[0];
	}

	@Override
	public int[] getIndex()
	{
		// A new array is built on each call, so a caller may change it without affecting other
		// callers.
		return new int[] {
			Skill.indexOf(Skill.CONSTRUCTION), 8
		};
	}

	@Override
	public MenuOption[] getOptions()
	{
		return null;
	}

	private static final String[] strings;

	static
	{
		// XOR-obfuscated string table
		String[] table = new String[] { "", "" };
		for(int n = 0; n < table.length; n++)
		{
			char[] chars = table[n].toCharArray();
			for(int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch(pos % 5)
				{
				case 0:
					key = 118;
					break;
				case 1:
					key = 65;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 103;
					break;
				}
				chars[pos] = (char)(chars[pos] ^ key);
			}
			table[n] = new String(chars).intern();
		}
		strings = table;
	}
}
