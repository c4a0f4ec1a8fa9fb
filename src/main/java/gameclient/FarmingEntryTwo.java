/*
 * Leaf menu option under the farming skill, placed at slot 10 next to the slot 9 entry. It answers
 * to the W key, has no sub-options and takes the shared farming size from OptionCategory2. Its
 * name and description are decoded and interned once, when the class loads.
 */
package gameclient;

import java.awt.Dimension;

final class FarmingEntryTwo implements MenuOption {
	
	private static final String NAME = decode().intern();
	
	private static final String DESCRIPTION = decode().intern();
	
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
		return new int[] {Skill.indexOf(Skill.FARMING), 10};
	}
	
	@Override
	public int getShortcutKey() {
		return 'W';
	}
	
	@Override
	public MenuOption[] getOptions() {
		return null;
	}
	
	@Override
	public Dimension getDimension() {
		return OptionCategory2.getFarmingSize();
	}
	
	/**
	 * Five XOR keys chosen by index modulo 5. For example, index 7 gives remainder 2 and uses that
	 * case, and remainder 4 falls to the default.
	 */
	static char unmask(char chars[], int index) {
		switch(index % 5) {
			default:
				return ((char)(chars[index] ^ 'O'));
			case 0: // '\0'
				return ((char)(chars[index] ^ 'i'));
			case 1: // '\001'
				return ((char)(chars[index] ^ '3'));
			case 2: // '\002'
				return ((char)(chars[index] ^ 'M'));
			case 3: // '\003'
				return ((char)(chars[index] ^ '^'));
		}
	}
	
	/**
	 * Each character is replaced by its unmasked value in the same array, then the array becomes
	 * the returned string.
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
