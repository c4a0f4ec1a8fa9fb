package gameclient;

import java.awt.Dimension;

final class ShortcutSubmenuA extends MenuEntry {

	private static final String getName = new String(new StringBuilder(all())).intern();
	
	private static final int INDEX = 4;
	
	@Override
	public String getName() {
		return getName;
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
	
	static char name(char charArray[], int index) {
		switch(index % 5) {
			default:
				return ((char)(charArray[index] ^ '_'));
			case 0: // '\0'
				return ((char)(charArray[index] ^ '\f'));
			case 1: // '\001'
				return ((char)(charArray[index] ^ 'l'));
			case 2: // '\002'
				return ((char)(charArray[index] ^ 0x10));
			case 3: // '\003'
				return ((char)(charArray[index] ^ '+'));
		}
	}
	
	static String all() {
		char charArray[];

		int length = (charArray = "".toCharArray()).length;
		for(int num = 0; length > num; num++) {
			charArray[num] = name(charArray, num);

		}

		return new String(charArray);
	}
	
	ShortcutSubmenuA(OptionsAccess optionAccess) {
		this();
	}
}
