/*
 * Base for loading screens that draw into one off-screen RGB frame the size of the client window
 * and then show it. Subclasses supply the progress steps, click handling and status screen. The
 * shared helpers paint a border, the client label and centred text onto a Graphics2D. paintOverlay
 * pushes the frame to the window. The frame and its graphics are made on the first getCanvas call
 * and reused after that, so later changes to the window size do not resize them.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A loading screen: the client prepares it, draws a progress step per loading stage, hands it the
 * mouse clicks, and ends on its status screen.
 */
public abstract class Screen {

	public static boolean toggled;

	private BufferedImage frame;

	private Graphics2D canvas;

	/**
	 * A number shown with the progress (the count of stages that failed), or -1 when none.
	 */
	int statusValue = -1;

	public abstract void prepareCanvas();

	public abstract void drawProgress(int percent, String label, boolean flag);

	public abstract void mouseClicked(int x, int y, int button);

	public abstract void drawStatusScreen();

	/**
	 * The graphics of the frame being drawn.
	 */
	public Graphics2D getCanvas() {
		// Created lazily from the current client size, then kept for every later call.
		if (canvas == null) {
			frame = new BufferedImage(ClientContext.getInstance().width, ClientContext.getInstance().height,
					BufferedImage.TYPE_INT_RGB);
			canvas = frame.createGraphics();
		}
		return canvas;
	}

	public int getStatusValue() {
		return statusValue;
	}

	/**
	 * Draws a two-colour border around the frame.
	 */
	public void paintBorder(Graphics2D g, Color outer, Color inner) {
		int width = ClientContext.getInstance().width;
		int height = ClientContext.getInstance().height;
		g.setColor(outer);
		// drawRect covers width + 1 pixels, so width - 1 keeps the outer line on the last column.
		// For 765 x 503 the outer rectangle spans 0..764 and the inner one, inset 2, spans 2..762.
		g.drawRect(0, 0, width - 1, height - 1);
		g.setColor(inner);
		g.drawRect(2, 2, width - 5, height - 5);
	}

	/**
	 * Draws the client's name and version in the bottom left corner.
	 */
	public void paintLabel(Graphics2D g, Color color) {
		g.setColor(color);
		g.setFont(new Font(Font.DIALOG, Font.PLAIN, 11));
		g.drawString(ClientConfig.clientName + " " + ClientConfig.clientVersion, 8,
				ClientContext.getInstance().height - 8);
	}

	/**
	 * Shows the frame in the client's window.
	 */
	public void paintOverlay(Graphics2D g) {
		// Shows the buffer made by getCanvas, so getCanvas must have run before this.
		ClientContext.getInstance().show(frame);
	}

	/**
	 * Draws text centred across the given width, with its baseline at y.
	 */
	public void drawText(Graphics2D g, String text, Font font, Color color, int width, int y) {
		g.setFont(font);
		g.setColor(color);
		// Left edge is (width - textWidth) / 2. A 200-pixel string across 765 starts at x = 282.
		g.drawString(text, (width - g.getFontMetrics(font).stringWidth(text)) / 2, y);
	}
}
