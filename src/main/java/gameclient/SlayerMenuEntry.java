/*
 * Leaf menu option for the slayer skill: it has no sub-options, uses shortcut H, takes its size
 * from OptionCategory2 and its name and description from a two-slot table decoded when the class
 * loads.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerMenuEntry implements MenuOption {

 @Override
 public Dimension getDimension() {
  return OptionCategory2.getSlayerSize();
 }

 @Override
 public String getName() {
  return strings[1];
 }

 @Override
 public int getShortcutKey() {
  return KeyEvent.VK_H;
 }

 @Override
 public String getDescription() {
  return strings[0];
 }

 @Override
 public int[] getIndex() {
  // Pairs the slayer skill's position from Skill.indexOf with the constant 5.
  return new int[] { Skill.indexOf(Skill.SLAYER), 5 };
 }

 @Override
 public MenuOption[] getOptions() {
  // null, not an empty array, marks a leaf, so callers must check for null before iterating.
  return null;
 }

 private static final String[] strings;

 // decodes the XOR-encoded string table
 static {
  java.lang.String[] decoded = new java.lang.String[2];
  int slot = 0;
  java.lang.String encoded = "";
  int step = -1;
  do {
   int pos = -1;
   int length = (encoded = encoded.intern()).toCharArray().length;
   char[] chars = encoded.toCharArray();
   for (; length > ++pos; chars[pos] ^= (char) (pos % 5) % 5 == 0
    ? 59
    : (char) (pos % 5) % 5 == 1
     ? 65
     : (char) (pos % 5) % 5 == 2
      ? 115
      : (char) (pos % 5) % 5 == 3
       ? 117
       : 118)
    ;
   decoded[slot] = new java.lang.String(chars).intern();
   // step starts at -1, so the first pass fills slot 0 and loads slot 1, and the second pass falls
   // through to break.
   switch (step++) {
    case -1:
     slot = 1;
     encoded = "";
     continue;
   }
   break;
  } while (true);
  strings = decoded;
 }

}
