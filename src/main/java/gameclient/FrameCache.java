package gameclient;

/**
 * The drawable images made from sprite frames, one slot per frame.
 */
public final class FrameCache {
	public static Point2[] images;

	public static void allocate(int n) {
		images = new Point2[n];
	}
}
