/*
 * Base for mutable menu options that hold a name, a description and an enabled flag. The
 * constructor calls reset, so every instance starts with empty strings, disabled, and index -1.
 */
package gameclient;

public abstract class MenuEntry implements MenuOption {

   public String name;
   public String description;
   public boolean enabled;
   public int index;
   public int slot;
   public boolean visible;
   public int order;

   public MenuEntry() {
      this.reset();
   }

   public void reset() {
      this.name = "";
      this.description = "";
      this.enabled = false;
      // Only these four fields are reset; slot, visible and order keep their default or previous
      // values.
      this.index = -1;
   }

   public void setNameAndDescription(String name, String description) {
      this.name = name;
      this.description = description;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public String getName() {
      return this.name;
   }

   public String getDescription() {
      return this.description;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Returns null, whereas the skill menu options return a skill-position pair; subclasses can
    * override this.
    */
   @Override
   public int[] getIndex() {
      return null;
   }
}
