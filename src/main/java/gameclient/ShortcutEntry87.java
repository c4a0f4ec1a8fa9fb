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
        return new int[]{
                22,
                6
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
                    k = 86;
                    break;
                case 1:
                    k = 20;
                    break;
                case 2:
                    k = 6;
                    break;
                case 3:
                    k = 51;
                    break;
                default:
                    k = 117;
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
