/*
 * Describes one menu shortcut bound to the W key. It reuses the construction dimension and is
 * placed at the fixed pair 22 and 6. Its name and description come from table entries 0 and 1,
 * filled once in the static initializer.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutEntry87 implements MenuOption {

    @Override
    public Dimension getDimension() {
        return OptionCategory2.getConstructionSize();
    }

    @Override
    public String getName() {
        return strings[0];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_W;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        // The skill slot is the literal 22 rather than a Skill.indexOf lookup, so it does not
        // follow any change to the Skill ordering.
        return new int[]{
                22,
                6
        };
    }

    @Override
    public MenuOption[] getOptions() {
        // Null stands in for the option list, so callers must check for null before iterating.
        return null;
    }


    private static final String[] strings;
    // Decodes the XOR-masked string table.
    static 
    {
        String[] table = new String[2];
        String encoded = "";
        // Starting at -1 sends the first pass to the default branch, which fills table[0]. State 0
        // then fills table[1].
        int state = -1;
        main: while (true)
        {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) 
            {
                int key;
                switch (pos % 5) 
                {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 117;
                    break;
                }
                // Each character is XORed with a key chosen by its position modulo 5, and
                // repeating the XOR restores it.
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
            // Ends the outer loop after the second entry. Without this break, the loop would spin
            // forever.
            break;
        }
        strings = table;
    }
}
