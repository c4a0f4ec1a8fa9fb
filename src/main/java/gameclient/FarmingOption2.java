package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOption2 implements MenuOption {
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
                        xorKey = 97;
                        break;
                    case 1:
                        xorKey = 45;
                        break;
                    case 2:
                        xorKey = 'E';
                        break;
                    case 3:
                        xorKey = 0x11;
                        break;
                    default:
                        xorKey = '\u0010';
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

    FarmingOption2() {
    }

    @Override
    public Dimension getDimension() {
        return OptionCategory2.getFarmingSize();
    }

    @Override
    public String getName() {
        return FarmingOption2.strings[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_L;
    }

    @Override
    public String getDescription() {
        return FarmingOption2.strings[0];
    }

    @Override
    public int[] getIndex() {
        return new int[]{Skill.indexOf(Skill.FARMING), 7};
    }

    @Override
    public MenuOption[] getOptions() {
        return null;
    }
}
