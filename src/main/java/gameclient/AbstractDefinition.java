/*
 * Defines the fields every decoded cache definition shares: an id, two name strings and paired
 * colour arrays for recolouring. It also provides the generic hook that each lookup passes its
 * finished definition through; the hook returns it unchanged.
 */
package gameclient;

/**
 * What every cache definition has: its id, its names and its recolouring.
 */
public abstract class AbstractDefinition {
	public static int controlFlag;
	public int id;
	public String displayName;
	public String title;
	/**
	 * Face colours replaced by the same position of modifiedColors.
	 */
	public int[] originalColors;
	public int[] modifiedColors;

	/**
	 * Called last by every lookup, once the definition is decoded and its special cases are set: a
	 * decoded definition is complete, so it is handed back as it is.
	 */
	protected static <T extends AbstractDefinition> T applyDefinition(T def) {
		return def;
	}
}
