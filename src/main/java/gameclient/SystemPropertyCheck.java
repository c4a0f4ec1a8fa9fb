/*
 * Tests a lowercased system property against one or two substrings chosen by Settings.mode. The
 * property name, its fallback value and both substrings are held in a four-entry string table.
 */
package gameclient;

import java.util.Locale;

public final class SystemPropertyCheck 
{

	public static boolean matches() 
	{
		int mode = Settings.mode;
		String value = getSystemProperty();
		boolean contains = value.contains(strings[3]);
		// Any non-zero mode accepts only strings[3], while mode 0 also accepts strings[2].
		if (mode != 0) return contains;
		return contains || value.contains(strings[2]);
	}

	public static String getSystemProperty() 
	{
		// Lowercasing with Locale.ENGLISH keeps the result independent of the default locale. The
		// fallback strings[0] is returned when the property is unset.
		return System.getProperty(strings[1], strings[0]).toLowerCase(Locale.ENGLISH);
	}

	private static final String[] strings;
	// Decodes the XOR-masked string table.
	static 
	{
		// Four passes fill table[0] to table[3] in order, and the pass in state 2 breaks out of
		// the loop.
		String[] table = new String[4];
		String encoded = "";
		int state = -1;
		main: while (true)
		{
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) 
			{
				int key;
				switch (pos % 5) 
				{
				case 0:
					key = 110;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 7;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 123;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			final String decoded = new String(chars).intern();
			switch (state) 
			{
			case 0:
				table[1] = decoded;
				encoded = "";
				state = 1;
				continue main;

			case 1:
				table[2] = decoded;
				encoded = "";
				state = 2;
				continue main;

			case 2:
				table[3] = decoded;
				break;
			default:
				table[0] = decoded;
				encoded = "";
				state = 0;
				continue main;
			}
			break;
		}
		strings = table;
	}

}
