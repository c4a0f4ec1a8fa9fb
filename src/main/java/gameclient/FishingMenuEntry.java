/*
 * Fishing-skill menu option with no sub-options. Its size comes from a shared category helper, its
 * shortcut is the F key, and its index pairs the fishing skill's position with 3. Its name and
 * description come from a static two-entry text table that is built once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingMenuEntry implements MenuOption {
    private static final String[] texts;

    static {
        // Each character at position i is XORed with one of five keys chosen by i % 5, so the key
        // pattern repeats every five characters; for i = 7, 7 % 5 = 2 picks key 127.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];

        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 88;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 127;
                        break;
                    case 3:
                        key = 122;
                        break;
                    default:
                        key = 90;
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
        return OptionCategory2.getFishingSize();
    }

    @Override
    public String getName() {
        // Slot 1 of the table holds the name and slot 0 the description, so the order of the
        // encoded array must match these accessors.
        return texts[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_F;
    }

    @Override
    public MenuOption[] getOptions() {
        // Null, not an empty array, is how this entry reports having no children.
        return null;
    }

    @Override
    public String getDescription() {
        return texts[0];
    }

    @Override
    public int[] getIndex() {
        // The first element is the skill's position from Skill.indexOf and the second is the fixed
        // value 3.
        return new int[]{Skill.indexOf(Skill.FISHING), 3};
    }
}
