/*
 * Menu entry that opens the ShortcutOptionsB submenu on the D key. It has a fixed size of 100 by
 * 13 and no description, and its name is decoded and interned once, when the class loads.
 */
package gameclient;

import java.awt.Dimension;

final class ShortcutSubmenuB extends MenuEntry {

	private static final String NAME = decode().intern();
	
	private static final int INDEX = 1;
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public MenuOption[] getOptions() {
		return ShortcutOptionsB.values();
	}
	
	@Override
	public int getShortcutKey() {
		return 'D';
	}
	
	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}
	
	@Override
	public String getDescription() {
		return null;
	}
	
	private ShortcutSubmenuB() {
	}
	
	/**
	 * Picks one of five XOR keys by index modulo 5. Only remainder 4, such as index 4 or 9,
	 * reaches the default case.
	 */
	static char unmask(char chars[], int index) {
		switch(index % 5) {
			default:
				return ((char)(chars[index] ^ 'g'));
			case 0:
				return ((char)(chars[index] ^ 'E'));
			case 1:
				return ((char)(chars[index] ^ '&'));
			case 2:
				return ((char)(chars[index] ^ '*'));
			case 3:
				return ((char)(chars[index] ^ '~'));
		}
	}
	
	/**
	 * Unmasks the literal in place, one character at a time.
	 */
	static String decode() {
		char chars[];

		int length = (chars = "".toCharArray()).length;
		for(int i = 0; length > i; i++) {
			chars[i] = unmask(chars, i);

		}

		return new String(chars);
	}
	
	/**
	 * The argument is ignored; this constructor only gives package code a path to the private one.
	 */
	ShortcutSubmenuB(OptionsAccess optionAccess) {
		this();
	}
}
