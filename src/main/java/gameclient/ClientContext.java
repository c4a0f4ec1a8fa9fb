/*
 * A Container that records the newest instance as a static singleton and holds the frame size and
 * the window. It keeps the last image shown so that repaints can draw it again without a new
 * frame.
 */
package gameclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

/**
 * The client's shell: the size of its frame, the window it is shown in, and the image last shown.
 */
public class ClientContext extends Container {

	private static final long serialVersionUID = 1L;

	private static ClientContext instance;

	public static int mode;

	public static int flowCounter;

	public int width;

	public int height;

	/**
	 * Set when the saved configuration must be neither read nor written.
	 */
	public boolean skipConfig;

	protected GameWindow window;

	/**
	 * The image last shown in the window, drawn again when the window repaints.
	 */
	protected Image shown;

	public ClientContext(int width, int height) {
		this.width = width;
		this.height = height;
		// Each new instance replaces the static one, so getInstance returns the one built last.
		instance = this;
	}

	public static ClientContext getInstance() {
		return instance;
	}

	/**
	 * The component that text is measured and drawn on.
	 */
	public Component getComponent() {
		return window;
	}

	public Window getWindow() {
		return window;
	}

	/**
	 * Shows an image in the window and keeps it for repaints.
	 */
	public void show(Image image) {
		shown = image;
		// Draws straight onto the window from the calling thread. The window must be displayable,
		// because getGraphics returns null otherwise.
		Graphics g = window.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
	}

	@Override
	public void update(Graphics g) {
		// Skips the background fill of the default update and goes straight to drawing the kept
		// image, so the window is not cleared between frames.
		paintComponents(g);
	}

	@Override
	public void paintComponents(Graphics g) {
		if (shown != null) {
			g.drawImage(shown, 0, 0, null);
		}
	}

	/**
	 * Shows a status message in the window's title.
	 */
	public void showStatus(String text) {
		window.setTitle(text);
	}
}
