/*
 * Keeps frame tables in one static, unsynchronized map keyed by id. It also tells whether a posed
 * model may keep sharing face data with the model it was copied from.
 */
package gameclient;

import java.util.HashMap;
import java.util.Map;

public final class AnimationFrames {

	/**
	 * The frame tables the fetcher delivered (its type 1), by id.
	 */
	public static final Map<Integer, JaggedIntData> tables = new HashMap<>();

	/**
	 * Whether a model posed with this frame may share its face data with the model it was copied
	 * from. Only "no frame" (-1) is known to leave it untouched; any real frame gets its own copy.
	 */
	public static boolean canShareData(int frame) {
		return frame == -1;
	}
}
