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
        int ai[] = new int[2];
        ai[0] = Skill.indexOf(Skill.CONSTRUCTION);
        ai[1] = 3;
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
