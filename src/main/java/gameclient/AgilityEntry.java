/*
 * A menu entry for the agility skill that has no sub-options. Its size comes from OptionCategory2
 * and its name and description are read from a string table built once when the class loads. G is
 * its shortcut key. getIndex pairs the skill's position from Skill.indexOf with 0 in the second
 * slot.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class AgilityEntry implements MenuOption {
   @Override
   public Dimension getDimension() {
      return OptionCategory2.getAgilitySize();
   }

   @Override
   public String getName() {
      return strings[1];
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_G;
   }

   @Override
   public MenuOption[] getOptions() {
      // Returns null rather than an empty array, so callers must check for null before iterating
      // the result.
      return null;
   }

   @Override
   public int[] getIndex() {
      return new int[]{Skill.indexOf(Skill.AGILITY), 0};
   }

   @Override
   public String getDescription() {
      return strings[0];
   }

   /**
    * The static block below fills this array, and getName and getDescription read fixed slots 1
    * and 0.
    */
   private static final String[] strings;

   static {
      String[] encoded = {"", ""};
      strings = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles every five characters, chosen by i % 5. For example, character 7 uses
            // the case 2 key and character 10 uses the case 0 key.
            switch (i % 5) {
               case 0:
                  key = 104;
                  break;
               case 1:
                  key = 36;
                  break;
               case 2:
                  key = 59;
                  break;
               case 3:
                  key = 116;
                  break;
               default:
                  key = 37;
                  break;
            }
            chars[i] = (char) (chars[i] ^ key);
         }
         // intern() returns the pooled instance for equal text.
         strings[n] = new String(chars).intern();
      }
   }

}
