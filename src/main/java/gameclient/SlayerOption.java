package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerOption implements MenuOption {
    private static final String[] strings;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] table = new String[2];
        int index = 0;
        String encoded = "";
        // The first pass, at state -1, fills slot 0 and switches to state 0. The second pass fills
        // slot 1, assigns strings and leaves the loop.
        int state = -1;
        do {
            char[] chars = encoded.toCharArray();
            // Each character is XORed with one of five keys chosen by its position modulo 5.
            for (int i = 0; chars.length > i; ++i) {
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
                chars[i] = (char) (chars[i] ^ xorKey);
            }
            String s = new String(chars).intern();
            switch (state) {
                case 0: {
                    table[index] = s;
                    strings = table;
                    break;
                }
                default: {
                    table[index] = s;
                    index = 1;
                    encoded = "";
                    state = 0;
                    // The do-while condition is always true, so this continue starts another pass.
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
        // Returns a new array on every call, so changes by a caller are not seen by later calls.
        return new int[]{Skill.indexOf(Skill.SLAYER), 2};
    }

    @Override
    public MenuOption[] getOptions() {
        // null, not an empty array, is returned here.
        return null;
    }
}
