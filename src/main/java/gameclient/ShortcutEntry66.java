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
        return null;
    }


    private static final String[] strings;
    // Decodes the XOR-masked string table.
    static 
    {
        String[] table = new String[2];
        String x = "";
        int milestoneType = -1;
        main: while (true)
        {
            char[] chars = x.toCharArray();
            for (int v = 0; v < chars.length; v++) 
            {
                int k;
                switch (v % 5) 
                {
                case 0:
                    k = 64;
                    break;
                case 1:
                    k = 97;
                    break;
                case 2:
                    k = 27;
                    break;
                case 3:
                    k = 89;
                    break;
                default:
                    k = 123;
                    break;
                }
                chars[v] = (char) (chars[v] ^ k);
            }
            final String code = new String(chars).intern();
            switch (milestoneType) 
            {
            case 0:
                table[1] = code;
                break;
            default:
                table[0] = code;
                x = "";
                milestoneType = 0;
                continue main;
            }
            break;
        }
        strings = table;
    }
}
