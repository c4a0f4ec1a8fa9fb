/*
 * Summoning-skill menu option with no sub-options. Its size comes from a shared category helper,
 * its shortcut is the S key, and its index pairs the summoning skill's position with 0. Its name
 * and description come from a static two-entry text table that is built once when the class loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GenericMenuEntry implements MenuOption {
    private static final String[] texts;

    static {
        // Each character at position i is XORed with a key picked by i % 5 from five values; for i
        // = 6, 6 % 5 = 1 selects key 45.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];

        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();

            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 25;
                        break;
                    case 1:
                        key = 45;
                        break;
                    case 2:
                        key = 59;
                        break;
                    case 3:
                        key = 65;
                        break;
                    default:
                        key = 17;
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
        return OptionCategory2.getSummoningSize();
    }

    @Override
    public String getName() {
        // Slot 1 is the name and slot 0 the description, so the encoded array's order must match
        // these accessors.
        return texts[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_S;
    }

    @Override
    public MenuOption[] getOptions() {
        // Null is returned instead of an empty array, so callers must treat null as having no
        // sub-options.
        return null;
    }

    @Override
    public String getDescription() {
        return texts[0];
    }

    @Override
    public int[] getIndex() {
        // The second element here is 0; the first is the summoning skill's position.
        return new int[]{Skill.indexOf(Skill.SUMMONING), 0};
    }
}
