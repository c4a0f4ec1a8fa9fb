/*
 * Supplies the menu entry for the farming skill through the MenuOption contract: its size comes
 * from OptionCategory2, its name and description come from a static string table built once at
 * class load, its shortcut is the C key and it has no child options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingEntry2 implements MenuOption
{
    
    @Override
    public Dimension getDimension() {
        return OptionCategory2.getFarmingSize();
    }
    
    @Override
    public String getName() {
        // The name and description share one table: slot 1 holds the name and slot 0 the
        // description.
        return FarmingEntry2.strings[1];
    }
    
    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_C;
    }
    
    @Override
    public int[] getIndex() {
        // A two-element position: the farming skill's index from Skill, followed by 1.
        return new int[] { Skill.indexOf(Skill.FARMING), 1 };
    }
    
    @Override
    public String getDescription() {
        return FarmingEntry2.strings[0];
    }
    
    @Override
    public MenuOption[] getOptions() {
        // There are no sub-options, and the result is null rather than an empty array.
        return null;
    }
    
    private static final String[] strings;
    
    static {
        // String table, unmasked with a repeating five-value XOR key
        final String[] encoded = { "", "" };
        final String[] decoded = new String[encoded.length];
        // Each character is XORed with the key chosen by its position mod 5, so position 7 uses
        // the third value, 16. Interning lets equal strings share one instance.
        for (int n = 0; n < encoded.length; n++) {
            final char[] charArray = encoded[n].toCharArray();
            for (int i = 0; i < charArray.length; ++i) {
                final int key;
                switch (i % 5) {
                    case 0: {
                        key = 120;
                        break;
                    }
                    case 1: {
                        key = 125;
                        break;
                    }
                    case 2: {
                        key = 16;
                        break;
                    }
                    case 3: {
                        key = 30;
                        break;
                    }
                    default: {
                        key = 13;
                        break;
                    }
                }
                charArray[i] = (char)(charArray[i] ^ key);
            }
            decoded[n] = new String(charArray).intern();
        }
        strings = decoded;
    }
}
