/*
 * Defines a leaf menu entry bound to the F key, sized by OptionCategory2.getHunterSize. Its index
 * pair is the hunter skill's index and position 0. It returns null from getOptions. Its text comes
 * from a two-entry static table filled once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutOptionF
    implements MenuOption
{

    ShortcutOptionF()
    {
    }

    @Override
    public Dimension getDimension()
    {
        return OptionCategory2.getHunterSize();
    }

    @Override
    public String getName()
    {
        // Here the name is slot 1 and the description is slot 0, the reverse of the D and S
        // entries.
        return strings[1];
    }

    @Override
    public int getShortcutKey()
    {
        return KeyEvent.VK_F;
    }

    @Override
    public String getDescription()
    {
        return strings[0];
    }

    @Override
    public int[] getIndex()
    {
        // A new array is built per call, pairing the hunter index with position 0.
        return new int[] {
            Skill.indexOf(Skill.HUNTER), 0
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
        // Two passes fill the table. State -1 marks the first pass, which writes slot 0 and then
        // switches to slot 1. State 0 ends the loop once slot 1 is written. Each char is XOR-ed
        // with a key picked by position modulo 5; for example position 3 uses key 98.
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
                    key = 115;
                    break;

                case 1:
                    key = 70;
                    break;

                case 2:
                    key = 115;
                    break;

                case 3:
                    key = 98;
                    break;

                default:
                    key = 78;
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
