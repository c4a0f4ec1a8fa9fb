/*
 * Describes a menu entry that uses the M key, has no description and whose child options are all
 * the OptionType values. Its size is five cells of 20 pixels by 13, giving 100 by 13, and its name
 * is built in the static initialiser.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class OptionCategory extends MenuEntry
{
    public int getShortcutKey()
    {
        return KeyEvent.VK_M;
    }

    public String getDescription()
    {
        return null;
    }

    public Dimension getDimension()
    {
        return new Dimension(groupSize * 20, 13);
    }

    public MenuOption[] getOptions()
    {
        return OptionType.values();
    }

    public String getName()
    {
        return NAME;
    }

    private OptionCategory()
    {
    }

    /**
     * The argument is ignored. Delegating to the private constructor keeps this the only way other
     * code can create an instance.
     */
    OptionCategory(GenericMenuEntry unused)
    {
        this();
    }

    private static final int groupSize = 5;
    private static final String NAME;

    static {

        // Builds the name by XORing each character with one of five keys chosen by its position
        // modulo 5.
        String string = "";
        char[] chars = string.toCharArray();
        int i = chars.length;
        for (int j = 0; i > j; j++)
        {
            chars[j] = (char) (chars[j] ^ switch (j % 5) {
                case 0 -> ':';
                case 1 -> '\032';
                case 2 -> 'N';
                case 3 -> 'm';
                default -> 'N';
            });
        }
        string = (new String(chars)).intern();

        NAME = string;
    }
}
