/*
 * Leaf menu option under the slayer skill. It has no sub-options and gives its position as the
 * slayer skill index paired with slot 3. It answers to the F key and shares its size with the
 * other slayer entries through OptionCategory2. Its name and description are decoded and interned
 * once, when the class loads.
 */
package gameclient;

import java.awt.Dimension;

final class SlayerEntryOne implements MenuOption {
	
	private static final String DESCRIPTION = decode().intern();
	
	private static final String NAME = decode().intern();
	
	@Override
	public String getDescription() {
		return DESCRIPTION;
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int[] getIndex() {
		return new int[] {Skill.indexOf(Skill.SLAYER), 3};
	}
	
	@Override
	public int getShortcutKey() {
		return 'F';
	}
	
	@Override
	public MenuOption[] getOptions() {
		return null;
	}
	
	@Override
	public Dimension getDimension() {
		return OptionCategory2.getSlayerSize();
	}
	
	/**
	 * Picks one of five XOR keys by index modulo 5. Since indices are zero or more, the default
	 * case serves remainder 4, such as index 14.
	 */
	static char unmask(char chars[], int index) {
		switch(index % 5) {
			default:
				return ((char)(chars[index] ^ 'j'));
			case 0: // '\0'
				return ((char)(chars[index] ^ '\020'));
			case 1: // '\001'
				return ((char)(chars[index] ^ 'C'));
			case 2: // '\002'
				return ((char)(chars[index] ^ '5'));
			case 3: // '\003'
				return ((char)(chars[index] ^ 'S'));
		}
	}
	
	/**
	 * Each character is unmasked in the same array, which then becomes the returned string.
	 */
	static String decode() {
		char chars[];

		int length = (chars = "".toCharArray()).length;
		for(int i = 0; length > i; i++) {
			chars[i] = unmask(chars, i);

		}

		return new String(chars);
	}
}
