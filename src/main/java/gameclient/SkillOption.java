/*
 * Describes a leaf menu option with no children, selected with P. Its index pair is the agility
 * skill's index followed by 1, and its size comes from OptionCategory2. Its name and description
 * are entries 0 and 1 of a two-slot string table filled in the static initialiser.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SkillOption implements MenuOption
{
    /**
     * A new array is built on each call, so a caller changing it does not affect later calls.
     */
    public int[] getIndex()
    {
        return (new int[] {
                    Skill.indexOf(Skill.AGILITY), 1
                });
    }

    public Dimension getDimension()
    {
        return OptionCategory2.getAgilitySize();
    }

    public MenuOption[] getOptions()
    {
        // Null marks this option as having no child options.
        return null;
    }

    public String getDescription()
    {
        return strings[1];
    }

    public String getName()
    {
        return strings[0];
    }

    public int getShortcutKey()
    {
        return KeyEvent.VK_P;
    }

    private static final String[] strings;

    //Decodes the XOR-masked string table.
    static {

        final String[] table = new String[2];
        int index = 0;
        String encoded = "";
        // State -1 fills slot 0 and moves to state 0, which fills slot 1 and ends the loop.
        int state = -1;
        decode:
        while(true)
        {
            // Each character is XORed with one of five keys chosen by its position modulo 5. The
            // first two positions share the same key.
            final char[] chars = encoded.toCharArray();
            for(int i = 0; i < chars.length; i++)
            {
                final char key;
                switch(i % 5)
                {
                case 0:
                    key = 'R';
                    break;

                case 1:
                    key = 'R';
                    break;

                case 2:
                    key = 'W';
                    break;

                case 3:
                    key = 'h';
                    break;

                default:
                    key = 'O';
                    break;
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            final String decoded = (new String(chars)).intern();
            switch(state)
            {
            case 0:
                table[index] = decoded;
                break decode;

            default:
                table[index] = decoded;
                index = 1;
                encoded = "";
                state = 0;
                continue;
            }
        }
        strings = table;
    }
}
