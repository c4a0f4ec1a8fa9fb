/*
 * Static flags shared by the whole client, plus a per-instance graphics group. Every flag starts
 * false and mode starts at 0 until other code sets them.
 */
package gameclient;

/**
 * Shared flags and the client's settings.
 */
public class Settings {

	public static boolean enabled;
	public static boolean verbose;
	public static boolean toggled;
	public static boolean countCaptures;
	public static boolean active;
	public static boolean saveToggle;
	public static boolean toggleFlag;
	public static boolean stopped;
	public static boolean flag;
	public static int mode;

	/**
	 * The graphics settings.
	 */
	public final Graphics graphics = new Graphics();

	/**
	 * Groups the graphics options under one field; enhancedLighting starts false.
	 */
	public static final class Graphics {
		public boolean enhancedLighting;
	}
}
