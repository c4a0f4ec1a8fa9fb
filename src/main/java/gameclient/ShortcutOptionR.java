/*
 * Represents a leaf menu entry reached with the R key and sized by
 * OptionCategory2.getConstructionSize. Its index pairs the construction skill's index with
 * position 3. getOptions gives null instead of an array. Both strings it returns come from a
 * two-entry table built once in the static block.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutOptionR
    implements MenuOption
{

    ShortcutOptionR()
    {
    }

    @Override
    public Dimension getDimension()
    {
        return OptionCategory2.getConstructionSize();
    }

    @Override
    public String getName()
    {
        // getName uses slot 0 and getDescription uses slot 1.
        return strings[0];
    }

    @Override
    public int getShortcutKey()
    {
        return KeyEvent.VK_R;
    }

    @Override
    public String getDescription()
    {
        return strings[1];
    }

    @Override
    public int[] getIndex()
    {
        // A fresh array is built on each call: the construction index, then position 3.
        return new int[] {
            Skill.indexOf(Skill.CONSTRUCTION), 3
        };
    }

    @Override
    public MenuOption[] getOptions()
    {
        return null;
    }

    private static final String strings[];

    static 
    {
        // The do-while body runs twice. The pass with state -1 stores slot 0 and then prepares
        // slot 1. The pass with state 0 stores slot 1 and breaks. Each char is XOR-ed with the key
        // for its position modulo 5; for example position 5 wraps to case 0, key 19.
        String table[] = new String[2];
        int slot = 0;
        String encoded = "";
        int state = -1;
        do
        {
            char chars[] = encoded.toCharArray();
            for(int pos = 0; pos < chars.length; pos++)
            {
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 19;
                    break;

                case 1:
                    key = 9;
                    break;

                case 2:
                    key = 127;
                    break;

                case 3:
                    key = 58;
                    break;

                default:
                    key = 122;
                    break;
                }
                chars[pos] ^= key;
            }
            table[slot] = new String(chars).intern();
            if(state == 0)
                break;
            slot = 1;
            encoded = "";
            state = 0;
        } while(true);
        strings = table;
    }
}
