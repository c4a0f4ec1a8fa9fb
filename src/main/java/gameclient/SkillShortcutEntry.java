/*
 * Defines a leaf menu option with no sub-options and the A key as its shortcut. Its size comes
 * from OptionCategory2.getThievingSize(). Its index pair is the thieving skill's position and 1.
 * Its label is decoded once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SkillShortcutEntry implements MenuOption
{
	@Override
	public Dimension getDimension()
	{
		return OptionCategory2.getThievingSize();
	}

	@Override
	public String getName()
	{
		return label;
	}

	@Override
	public int getShortcutKey()
	{
		return KeyEvent.VK_A;
	}

	@Override
	public String getDescription()
	{
		// Returns null, so code that shows descriptions must allow for a missing one.
		return null;
	}

	@Override
	public int[] getIndex()
	{
		return new int[] {
			Skill.indexOf(Skill.THIEVING), 1
		};
	}

	@Override
	public MenuOption[] getOptions()
	{
		return null;
	}

	private static final String label;

	static
	{
		// XOR-obfuscated label
		char[] chars = "".toCharArray();
		for(int pos = 0; pos < chars.length; pos++)
		{
			int key;
			switch(pos % 5)
			{
			case 0:
				key = 3;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 44;
				break;
			case 3:
				key = 50;
				break;
			default:
				key = 109;
				break;
			}
			chars[pos] = (char)(chars[pos] ^ key);
		}
		label = new String(chars).intern();
	}
}
