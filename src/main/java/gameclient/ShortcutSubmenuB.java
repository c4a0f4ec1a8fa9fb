package gameclient;

import java.awt.Dimension;

final class ShortcutSubmenuB extends MenuEntry {

	private static final String getName = new String(new StringBuilder(all())).intern();
	
	private static final int INDEX = 1;
	
	@Override
	public String getName() {
		return getName;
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
	
	static char name(char charArray[], int index) {
		switch(index % 5) {
			default:
				return ((char)(charArray[index] ^ 'g'));
			case 0:
				return ((char)(charArray[index] ^ 'E'));
			case 1:
				return ((char)(charArray[index] ^ '&'));
			case 2:
				return ((char)(charArray[index] ^ '*'));
			case 3:
				return ((char)(charArray[index] ^ '~'));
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
	
	ShortcutSubmenuB(OptionsAccess optionAccess) {
		this();
	}
}
