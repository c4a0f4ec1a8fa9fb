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
        int ai[] = new int[2];
        ai[0] = Skill.indexOf(Skill.HUNTER);
        ai[1] = 0;
        return ai;
    }

    @Override
    public MenuOption[] getOptions()
    {
        return null;
    }

    private static final String strings[];

    static 
    {
        String as[] = new String[2];
        int i = 0;
        String s = "";
        int j = -1;
        do
        {
            int k = j;
            char ac[] = s.toCharArray();
            for(int l = 0; l < ac.length; l++)
            {
                int key;
                switch(l % 5)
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
                ac[l] ^= key;
            }
            String s1 = (new String(ac)).intern();
            as[i] = s1;
            if(k == 0)
                break;
            i = 1;
            s = "";
            j = 0;
        } while(true);
        strings = as;
    }
}
