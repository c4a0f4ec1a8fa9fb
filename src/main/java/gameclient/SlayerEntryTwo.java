/*
 * Leaf menu option under the slayer skill at slot 4, next to the slot 3 entry. It answers to the L
 * key, has no sub-options and takes the shared slayer size from OptionCategory2. Its name and
 * description are decoded and interned once, when the class loads.
 */
package gameclient;

import java.awt.Dimension;

final class SlayerEntryTwo implements MenuOption {
	
	private static final String NAME = decode().intern();
	
	private static final String DESCRIPTION = decode().intern();
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int[] getIndex() {
		return new int[] {Skill.indexOf(Skill.SLAYER), 4 };
	}
	
	@Override
	public int getShortcutKey() {
		return 'L';
	}
	
	@Override
	public String getDescription() {
		return DESCRIPTION;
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
	 * Five XOR keys chosen by index modulo 5. For example, index 6 gives remainder 1 and uses that
	 * case, and remainder 4 falls to the default.
	 */
	static char unmask(char chars[], int index) {
		switch(index % 5) {
			default:
				return ((char)(chars[index] ^ '\021'));
			case 0: // '\0'
				return ((char)(chars[index] ^ '\030'));
			case 1: // '\001'
				return ((char)(chars[index] ^ '~'));
			case 2: // '\002'
				return ((char)(chars[index] ^ 's'));
			case 3: // '\003'
				return ((char)(chars[index] ^ '#'));
		}
	}
	
	/**
	 * Unmasks the literal in place, so each output character depends only on its own input
	 * character and position.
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
