/*
 * Warns in the client when the main cache file is smaller than the configured size, and offers to
 * refresh it. checkCacheSize sets the flag that drawCacheMenu reads, so it must run first for the
 * warning to show. drawCacheMenu draws the message and icon, and opens a dialog only when the icon
 * is hovered.
 */
package gameclient;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public class CacheVerifier {

	// true while the main cache file is smaller than the configured size
	private static boolean cacheTooSmall;
	private static final Point2 cacheIcon;

	public static boolean hovered;
	public static boolean dialogOpen;

	public static boolean flowFlag;

	public static void checkCacheSize() {
		// A missing file has length 0, so it always counts as too small when the configured size
		// is positive.
		long cacheFileLength = new File(PathUtil.getDirectory()
				+ Client.getInstance().getConfig().getCacheDirectory() + System.getProperty(strings[1])
				+ strings[0]).length();
		cacheTooSmall = cacheFileLength < Client.getInstance().getConfig()
				.getMainCacheSize();
	}

	public static void drawCacheMenu() {
		if (!cacheTooSmall) {
			return;
		}
		String cacheMessage = strings[7];
		CacheVerifier.hovered = Client.getInstance().isInside(0, cacheIcon.width, 0, cacheIcon.height);
		// Hovering makes the icon fully opaque, shifts text and icon down one pixel and turns the
		// text yellow.
		int alpha = hovered ? 255 : 180;
		int offset = hovered ? 1 : 0;
		int color = hovered ? 0xffff00 : 0xffffff;
		Client.getInstance().fonts[0].drawString(cacheMessage, 13, 28 + offset, color, 1);
		cacheIcon.draw(0, offset, alpha);
		if (!hovered) {
			return;
		}
		if (Client.getInstance().clickedButton != 0) {
			return;
		}
		// dialogOpen blocks a second dialog while this one is showing and is cleared after it
		// closes.
		if (dialogOpen) {
			return;
		}
		dialogOpen = true;

		String[] options = new String[2];
		options[0] = strings[7];
		options[1] = strings[2];

		int choice = new OptionDialog2(Client.getInstance(), strings[6], strings[4], options,
				JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new MetalComboBoxIcon()).show();
		// Choice 0 is the first option; a failed refresh is reported in an error dialog.
		if (choice == 0) {
			try {
				CacheVerifier.hovered = false;
				Client.getInstance().refresh();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(Client.getInstance(), strings[3], strings[5],
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
		dialogOpen = false;
	}

	// Reverses the XOR obfuscation of a string constant.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 81;
				break;
			case 3:
				key = 17;
				break;
			default:
				key = 59;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String strings[] = new String[]{decode(""), decode(""), decode(""),
								 decode(""), decode(""), decode(""),
								 decode(""), decode("")};
	
	static {
		cacheIcon = Client.getInstance().getSprite(new String[]{
                decode(""), decode("")});
	}
	
}
