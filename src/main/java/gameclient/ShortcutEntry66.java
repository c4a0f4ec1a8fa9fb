/*
 * Describes one menu shortcut bound to the B key. It is sized by the agility dimension and placed
 * by the agility skill slot with sub-index 2. Its name and description come from a two-entry
 * string table that the static initializer builds once.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutEntry66 implements MenuOption {

    @Override
    public Dimension getDimension() {
        return OptionCategory2.getAgilitySize();
    }

    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_B;
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        return new int[]{
                Skill.indexOf(Skill.AGILITY),
                2
        };
    }

    @Override
    public MenuOption[] getOptions() {
        // Returns null rather than an empty array, so callers must check for null before iterating
        // over sub-options.
        return null;
    }


    private static final String[] strings;
    // Decodes the XOR-masked string table.
    static 
    {
        String[] table = new String[2];
        String encoded = "";
        // State -1 marks the first pass, which fills table[0]. State 0 marks the second pass,
        // which fills table[1] and ends the loop.
        int state = -1;
        main: while (true)
        {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) 
            {
                int key;
                // The key cycles through five values by position, so position 5 reuses the key of
                // position 0.
                switch (pos % 5) 
                {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 123;
                    break;
                }
                // XOR with the same key is its own inverse, so this restores each masked
                // character.
                chars[pos] = (char) (chars[pos] ^ key);
            }
            final String decoded = new String(chars).intern();
            switch (state) 
            {
            case 0:
                table[1] = decoded;
                break;
            default:
                table[0] = decoded;
                encoded = "";
                state = 0;
                continue main;
            }
            break;
        }
        strings = table;
    }
}
