package gameclient;

import java.awt.Dimension;

final class FarmingEntryOne implements MenuOption {
	
	private static final String getDescription = new String(new StringBuilder(all())).intern();
	
	private static final String getName = new String(new StringBuilder(all())).intern();
	
	@Override
	public String getDescription() {
		return getDescription;
	}
	
	@Override
	public String getName() {
		return getName;
	}
	
	@Override
	public int[] getIndex() {
		return new int[] {Skill.indexOf(Skill.FARMING), 9};
	}
	
	@Override
	public int getShortcutKey() {
		return 'T';
	}
	
	@Override
	public MenuOption[] getOptions() {
		return null;
	}
	
	@Override
	public Dimension getDimension() {
		return OptionCategory2.getFarmingSize();
	}
	
	static char name(char charArray[], int index) {
		switch(index % 5) {
			default:
				return ((char)(charArray[index] ^ '0'));
			case 0: // '\0'
				return ((char)(charArray[index] ^ 'a'));
			case 1: // '\001'
				return ((char)(charArray[index] ^ 'k'));
			case 2: // '\002'
				return ((char)(charArray[index] ^ '~'));
			case 3: // '\003'
				return ((char)(charArray[index] ^ ';'));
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
}
