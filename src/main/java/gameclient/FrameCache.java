/*
 * Turns sprite frames into Point2 images on first use and keeps them in a static array indexed by
 * frame id. allocate must run before image, with n larger than every frame id used.
 */
package gameclient;

import java.awt.image.BufferedImage;

/**
 * The drawable images made from sprite frames, one slot per frame.
 */
public final class FrameCache {
	public static Point2[] images;

	public static void allocate(int n) {
		images = new Point2[n];
	}

	/**
	 * The frame as a drawable image, made once; null while the frame has not come or when there is
	 * none.
	 */
	public static Point2 image(int frame) {
		// The frame is requested on every call, so one that has not arrived is asked for again
		// until getFrame returns it.
		Sprite.requestFrame(frame);
		Sprite s = Sprite.getFrame(frame);
		if (s == null) {
			return null;
		}
		if (images[frame] == null) {
			BufferedImage img = new BufferedImage(s.width, s.height, BufferedImage.TYPE_INT_ARGB);
			for (int i = 0; i < s.width * s.height; i++) {
				// Pixel i lies at column i % width and row i / width; with width 10, pixel 23 is
				// at (3, 2).
				img.setRGB(i % s.width, i / s.width, s.colorAt(i));
			}
			images[frame] = new Point2(img, s.width, s.height);
		}
		return images[frame];
	}
}
