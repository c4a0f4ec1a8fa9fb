/*
 * Thieving-skill menu option with no sub-options. Its size comes from a shared category helper,
 * its shortcut is the G key, and its index pairs the thieving skill's position with 0. Its name
 * and description come from a static two-entry text table that is built once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ThievingMenuEntry implements MenuOption {
    private static final String[] texts;

    static {
        // Each character at position i is XORed with a key picked by i % 5 from five values; for i
        // = 9, 9 % 5 = 4 falls to the default key 87.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];

        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 82;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 4;
                        break;
                    case 3:
                        key = 3;
                        break;
                    default:
                        key = 87;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }

            // Interning lets equal texts share one String instance.
            decoded[n] = new String(chars).intern();
        }

        texts = decoded;
    }

    @Override
    public Dimension getDimension() {
        return OptionCategory2.getThievingSize();
    }

    @Override
    public String getName() {
        // Slot 1 is the name and slot 0 the description, which ties the encoded array's order to
        // these accessors.
        return texts[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_G;
    }

    @Override
    public MenuOption[] getOptions() {
        // Null marks a leaf option; callers must check for it instead of iterating.
        return null;
    }

    @Override
    public String getDescription() {
        return texts[0];
    }

    @Override
    public int[] getIndex() {
        // The second element here is 0; the first is the thieving skill's position.
        return new int[]{Skill.indexOf(Skill.THIEVING), 0};
    }
}
