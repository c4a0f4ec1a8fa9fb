/*
 * Draws the loading screen on the canvas from Screen: prepareCanvas clears it to black,
 * drawProgress paints a blue bar filled in proportion to a percent with a status line, and
 * drawStatusScreen paints the same bar full with a line naming the PathUtil directory. Both
 * drawing methods end by handing the border, label and overlay to Screen.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class LoadingScreen extends Screen {
	@Override
	public void prepareCanvas() {
		Graphics2D g = getCanvas();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		g.setColor(Color.black);
		// Clears 5 pixels wider and 25 taller than the client size; both drawing methods repeat
		// this before painting.
		g.fillRect(0, 0, ClientContext.getInstance().width + 5, ClientContext.getInstance().height + 25);
	}

	@Override
	public void drawProgress(int percent, String label, boolean flag) {
		boolean toggled = Screen.toggled;
		Graphics2D g = getCanvas();
		g.setColor(Color.black);
		g.fillRect(0, 0, ClientContext.getInstance().width + 5, ClientContext.getInstance().height + 25);
		// A new 13-point plain font is built on every call, named by table entry 1.
		Font font = new Font(LoadingScreen.text[1], Font.PLAIN, 13);
		FontMetrics fontmetrics = ClientContext.getInstance().getComponent().getFontMetrics(font);
		Color color = new Color(0, 162, 232);
		// The bar's top edge sits 10 pixels below the vertical centre.
		int barY = ClientContext.getInstance().height / 2;
		barY += 10;
		g.setColor(color);
		// The 304x34 outline encloses a 300x30 fill area inset by 2, so percent 0 to 100 maps at 3
		// pixels per percent.
		g.drawRect(ClientContext.getInstance().width / 2 - 152, barY, 304, 34);
		g.fillRect(ClientContext.getInstance().width / 2 - 150, barY + 2, percent * 3, 30);
		g.setColor(Color.black);
		// Blacks out the unfilled rest: at 40 percent the fill is 120 pixels and this covers the
		// other 180.
		g.fillRect((ClientContext.getInstance().width / 2 - 150) + percent * 3, barY + 2, 300 - percent * 3, 30);
		g.setFont(font);
		g.setColor(Color.white);
		// A status value of -1 shows entry 2; any other value is placed between entries 4 and 3.
		String status = getStatusValue() == -1 ? LoadingScreen.text[2] : LoadingScreen.text[4] + getStatusValue() + LoadingScreen.text[3];
		// Centres the text horizontally, shifted 5 right, with its baseline 22 below the bar top.
		g.drawString(status, (ClientContext.getInstance().width - fontmetrics.stringWidth(status)) / 2 + 5, barY + 22);
		paintBorder(g, Color.white, Color.white);
		paintLabel(g, Color.white);
		paintOverlay(g);
		if (Settings.enabled) {
			Screen.toggled = !toggled;
		}
	}
	
	/**
	 * Clicks are ignored on this screen.
	 */
	@Override
	public void mouseClicked(int x, int y, int button) {
	}

	@Override
	public void drawStatusScreen() {
		Graphics2D g = getCanvas();
		g.setColor(Color.black);
		g.fillRect(0, 0, ClientContext.getInstance().width + 5, ClientContext.getInstance().height + 25);
		Font font = new Font(LoadingScreen.text[1], Font.PLAIN, 13);
		FontMetrics fontmetrics = ClientContext.getInstance().getComponent().getFontMetrics(font);
		Color color = new Color(0, 162, 232);
		int barY = ClientContext.getInstance().height / 2;
		barY += 10;
		g.setColor(color);
		g.drawRect(ClientContext.getInstance().width / 2 - 152, barY, 304, 34);
		g.fillRect(ClientContext.getInstance().width / 2 - 150, barY + 2, 300, 30);
		g.setColor(Color.black);
		// Zero width, because the bar is drawn full.
		g.fillRect((ClientContext.getInstance().width / 2 - 150) + 300, barY + 2, 0, 30);
		g.setFont(font);
		g.setColor(Color.white);
		String status = LoadingScreen.text[0] + PathUtil.getDirectory();
		g.drawString(status, (ClientContext.getInstance().width - fontmetrics.stringWidth(status)) / 2 + 5, barY + 22);
		paintBorder(g, Color.white, Color.white);
		paintLabel(g, Color.white);
		paintOverlay(g);
	}

	// Strings are stored XOR-encoded with a five-value repeating key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 119;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

    /**
     * Entry 0 prefixes the directory, entry 1 names the font, entry 2 is shown for status -1, and
     * entries 4 and 3 surround any other status.
     */
    private static final String text[] = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

}
