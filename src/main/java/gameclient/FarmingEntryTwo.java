package gameclient;

import java.awt.Dimension;

final class FarmingEntryTwo implements MenuOption {
	
	private static final String getName = new String(new StringBuilder(all())).intern();
	
	private static final String getDescription = new String(new StringBuilder(all())).intern();
	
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
	
	static char name(char charArray[], int index) {
		switch(index % 5) {
			default:
				return ((char)(charArray[index] ^ 'O'));
			case 0: // '\0'
				return ((char)(charArray[index] ^ 'i'));
			case 1: // '\001'
				return ((char)(charArray[index] ^ '3'));
			case 2: // '\002'
				return ((char)(charArray[index] ^ 'M'));
			case 3: // '\003'
				return ((char)(charArray[index] ^ '^'));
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
