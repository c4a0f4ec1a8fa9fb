/*
 * Menu entry that opens the ShortcutOptionsA submenu on the C key. It has a fixed size of 100 by
 * 13 and no description, and its name is decoded and interned once, when the class loads.
 */
package gameclient;

import java.awt.Dimension;

final class ShortcutSubmenuA extends MenuEntry {

	private static final String NAME = decode().intern();
	
	private static final int INDEX = 4;
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getShortcutKey() {
		return 'C';
	}
	
	@Override
	public MenuOption[] getOptions() {
		return ShortcutOptionsA.values();
	}
	
	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}
	
	private ShortcutSubmenuA() {
		
	}
	
	/**
	 * Picks one of five XOR keys by index modulo 5. For example, index 7 gives remainder 2 and
	 * uses that case.
	 */
	static char unmask(char chars[], int index) {
		switch(index % 5) {
			default:
				return ((char)(chars[index] ^ '_'));
			case 0: // '\0'
				return ((char)(chars[index] ^ '\f'));
			case 1: // '\001'
				return ((char)(chars[index] ^ 'l'));
			case 2: // '\002'
				return ((char)(chars[index] ^ 0x10));
			case 3: // '\003'
				return ((char)(chars[index] ^ '+'));
		}
	}
	
	/**
	 * Unmasks the literal in place, so each character depends only on itself and its position.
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
	 * The argument is ignored; this constructor only lets package code reach the private one.
	 */
	ShortcutSubmenuA(OptionsAccess optionAccess) {
		this();
	}
}
