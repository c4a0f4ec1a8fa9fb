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
        int ai[] = new int[2];
        ai[0] = Skill.indexOf(Skill.WOODCUTTING);
        ai[1] = 1;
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
