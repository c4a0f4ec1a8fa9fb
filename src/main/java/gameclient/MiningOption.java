/*
 * Describes a second mining menu entry with the same size as MiningDetailOption but shortcut H and
 * second index element 3; its name and description are table entries 1 and 0, the reverse of
 * MiningDetailOption's order.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MiningOption implements MenuOption {

    private static final String[] text;

    static {
        // Both entries are built in the static initialiser, so decode runs once per class load and
        // the getters return the same interned instances on every call.
        text = new String[] { decode(""), decode("") };
    }

    // Strings are stored XOR-encoded with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Character 6 gives 6 % 5 = 1 and is XORed with 4; decoding twice restores the input,
            // since XOR with the same key undoes itself.
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    MiningOption() {
    }

    @Override
    public Dimension getDimension() {
        return OptionCategory2.getMiningSize();
    }

    @Override
    public String getName() {
        return MiningOption.text[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_H;
    }

    @Override
    public String getDescription() {
        return MiningOption.text[0];
    }

    @Override
    public int[] getIndex() {
        return new int[]{Skill.indexOf(Skill.MINING), 3};
    }

    @Override
    public MenuOption[] getOptions() {
        // Returns null rather than an empty array, so callers must check before iterating.
        return null;
    }
}
