/*
 * A menu entry for the farming skill that has no sub-options. Its size comes from OptionCategory2
 * and its name and description are read from a string table built once when the class loads. F is
 * its shortcut key. getIndex pairs the skill's position from Skill.indexOf with 0 in the second
 * slot.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingEntry implements MenuOption {
   @Override
   public Dimension getDimension() {
      return OptionCategory2.getFarmingSize();
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_F;
   }

   @Override
   public MenuOption[] getOptions() {
      // Returns null rather than an empty array, so callers must check for null before iterating
      // the result.
      return null;
   }

   @Override
   public int[] getIndex() {
      return new int[]{Skill.indexOf(Skill.FARMING), 0};
   }

   @Override
   public String getDescription() {
      return strings[1];
   }

   /**
    * The static block below fills this array. Here getName reads slot 0 and getDescription reads
    * slot 1, the reverse of the order in the agility entry.
    */
   private static final String[] strings;

   static {
      String[] encoded = {"", ""};
      strings = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         for (int i = 0; i < chars.length; i++) {
            int key;
            // Each character is XORed with one of five keys chosen by i % 5, so character 6 uses
            // the case 1 key.
            switch (i % 5) {
               case 0:
                  key = 95;
                  break;
               case 1:
                  key = 69;
                  break;
               case 2:
                  key = 73;
                  break;
               case 3:
                  key = 56;
                  break;
               default:
                  key = 99;
                  break;
            }
            chars[i] = (char) (chars[i] ^ key);
         }
         strings[n] = new String(chars).intern();
      }
   }

}
