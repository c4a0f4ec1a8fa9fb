/*
 * Describes one menu entry. Its name and description come from a two-entry string table built in
 * the static initializer, its size comes from OptionCategory2, and its position pairs the farming
 * skill index with 7. The entry has shortcut key L and no child options.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOption2 implements MenuOption {
    private static final String[] strings;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] table = new String[2];
        // A state of -1 sends the first pass to the default case, which fills slot 0 and moves to
        // state 0. The second pass fills slot 1 and publishes the table.
        int index = 0;
        String encoded = "";
        int state = -1;
        do {
            char[] chars = encoded.toCharArray();
            // Characters are XORed with one of five keys picked by position modulo 5.
            for (int i = 0; chars.length > i; ++i) {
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
                    // continue in a do-while jumps to the condition, which is always true, so the
                    // loop runs again.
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
        // A fresh two-element array is built on each call, so a caller changing it does not affect
        // later calls.
        return new int[]{Skill.indexOf(Skill.FARMING), 7};
    }

    @Override
    public MenuOption[] getOptions() {
        // Returns null rather than an empty array.
        return null;
    }
}
