package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerOption implements MenuOption {
    private static final String[] strings;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] res = new String[2];
        String[] target = res;
        int idx = 0;
        String str = "";
        int run = -1;
        do {
            int state = run;
            char[] chars = str.toCharArray();
            int length = chars.length;
            char[] buffer = chars;
            for (int i = 0; length > i; ++i) {
                char[] current = buffer;
                int pos = i;
                char c = current[pos];
                int xorKey;
                switch (i % 5) {
                    case 0:
                        xorKey = 63;
                        break;
                    case 1:
                        xorKey = 'i';
                        break;
                    case 2:
                        xorKey = '|';
                        break;
                    case 3:
                        xorKey = ';';
                        break;
                    default:
                        xorKey = 'F';
                        break;
                }
                current[pos] = (char) (c ^ xorKey);
            }
            String dec = new String(buffer).intern();
            String s = dec;
            switch (state) {
                case 0: {
                    target[idx] = s;
                    strings = res;
                    break;
                }
                default: {
                    target[idx] = s;
                    target = res;
                    idx = 1;
                    str = "";
                    run = 0;
                    continue;
                }
            }
            break;
        } while (true);
    }

    SlayerOption() {
    }

    @Override
    public Dimension getDimension() {
        return OptionCategory2.getSlayerSize();
    }

    @Override
    public String getName() {
        return SlayerOption.strings[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_I;
    }

    @Override
    public String getDescription() {
        return SlayerOption.strings[0];
    }

    @Override
    public int[] getIndex() {
        return new int[]{Skill.indexOf(Skill.SLAYER), 2};
    }

    @Override
    public MenuOption[] getOptions() {
        return null;
    }
}
