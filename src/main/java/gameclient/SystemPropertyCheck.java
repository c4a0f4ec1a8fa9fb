package gameclient;

import java.util.Locale;

public final class SystemPropertyCheck 
{

	public static boolean matches() 
	{
		int mode = Settings.mode;
		String value = getSystemProperty();
		boolean contains = value.contains(strings[3]);
		if (mode != 0) return contains;
		return contains || value.contains(strings[2]);
	}

	public static String getSystemProperty() 
	{
		return System.getProperty(strings[1], strings[0]).toLowerCase(Locale.ENGLISH);
	}

	private static final String[] strings;
	// Decodes the XOR-masked string table.
	static 
	{
		String[] table = new String[4];
		String x = "";
		int milestoneType = -1;
		main: while (true)
		{
			char[] chars = x.toCharArray();
			for (int v = 0; v < chars.length; v++) 
			{
				int k;
				switch (v % 5) 
				{
				case 0:
					k = 110;
					break;
				case 1:
					k = 93;
					break;
				case 2:
					k = 7;
					break;
				case 3:
					k = 51;
					break;
				default:
					k = 123;
					break;
				}
				chars[v] = (char) (chars[v] ^ k);
			}
			final String code = new String(chars).intern();
			switch (milestoneType) 
			{
			case 0:
				table[1] = code;
				x = "";
				milestoneType = 1;
				continue main;

			case 1:
				table[2] = code;
				x = "";
				milestoneType = 2;
				continue main;

			case 2:
				table[3] = code;
				break;
			default:
				table[0] = code;
				x = "";
				milestoneType = 0;
				continue main;
			}
			break;
		}
		strings = table;
	}

}
