package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ShortcutEntry85 implements MenuOption {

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
        return KeyEvent.VK_U;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    @Override
    public int[] getIndex() {
        return new int[]{
                Skill.indexOf(Skill.CONSTRUCTION),
                5
        };
    }

    @Override
    public MenuOption[] getOptions() {
        return null;
    }


    private static final String[] strings;
    // Decodes the XOR-masked string table.
    static {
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
                    k = 115;
                    break;
                case 1:
                    k = 107;
                    break;
                case 2:
                    k = 54;
                    break;
                case 3:
                    k = 18;
                    break;
                default:
                    k = 7;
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
