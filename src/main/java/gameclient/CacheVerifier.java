package gameclient;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public class CacheVerifier {

	// true while the main cache file is smaller than the configured size
	private static boolean sizeExceeded;
	private static final Point2 clientPoint;

	public static boolean updateNeeded;
	public static boolean cacheFull;

	public static boolean verbose;

	public static void checkCacheSize() {
		long capFile = new File(PathUtil.getDirectory()
				+ Client.getInstance().getConfig().getCacheDirectory() + System.getProperty(strings[1])
				+ strings[0]).length();
		sizeExceeded = capFile < Client.getInstance().getConfig()
				.getMainCacheSize();
	}

	public static void drawCacheMenu() {
		if (!sizeExceeded) {
			return;
		}
		String cacheMessage = strings[7];
		CacheVerifier.updateNeeded = Client.getInstance().isInside(0, clientPoint.x, 0, clientPoint.y);
		int alpha = updateNeeded ? 255 : 180;
		int offset = updateNeeded ? 1 : 0;
		int color = updateNeeded ? 0xffff00 : 0xffffff;
		Client.getInstance().menus[0].drawString(cacheMessage, 13, 28 + offset, color, 1);
		clientPoint.set(0, offset, alpha);
		if (!updateNeeded) {
			return;
		}
		int selected = Client.getInstance().selected;
		if (selected != 0) {
			return;
		}
		if (cacheFull) {
			return;
		}
		cacheFull = true;

		String[] cache = new String[2];
		cache[0] = strings[7];
		cache[1] = strings[2];

		int yesNo = new OptionDialog2(Client.getInstance(), strings[6], strings[4], cache,
				JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, new MetalComboBoxIcon()).show();
		if (yesNo == 0) {
			try {
				CacheVerifier.updateNeeded = false;
				Client.getInstance().refresh();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(Client.getInstance(), strings[3], strings[5],
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
		cacheFull = false;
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
		Client client = Client.getInstance();
		clientPoint = client.point(new String[]{
                decode(""), decode("")});
	}
	
}
