/*
 * Describes one leaf menu entry. It takes its size from OptionCategory2.getWoodcuttingSize and
 * uses the D key as its shortcut. Its index pair is the woodcutting skill's index followed by
 * position 1. getOptions returns null instead of an array. Name and description are read from a
 * two-entry string table built once at class load.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutOptionD
    implements MenuOption
{

    ShortcutOptionD()
    {
    }

    @Override
    public Dimension getDimension()
    {
        return OptionCategory2.getWoodcuttingSize();
    }

    @Override
    public String getName()
    {
        // getName reads slot 0 and getDescription reads slot 1.
        return strings[0];
    }

    @Override
    public int getShortcutKey()
    {
        return KeyEvent.VK_D;
    }

    @Override
    public String getDescription()
    {
        return strings[1];
    }

    @Override
    public int[] getIndex()
    {
        // A new array is made on every call, so a caller that changes it does not affect any other
        // caller.
        return new int[] {
            Skill.indexOf(Skill.WOODCUTTING), 1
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
        // The loop runs twice. The first pass, with state -1, fills slot 0, then moves to slot 1
        // and state 0. The second pass fills slot 1 and stops on state 0. Chars are XOR-ed with a
        // key chosen by position modulo 5; for example position 6 gives 6 % 5 = 1, so key 55.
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
                    key = 75;
                    break;

                case 1:
                    key = 55;
                    break;

                case 2:
                    key = 30;
                    break;

                case 3:
                    key = 115;
                    break;

                default:
                    key = 4;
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
