/*
 * Holds a model's vertex coordinates and face colours and applies the geometry callers need:
 * merging parts, recolouring, axis scaling, copying and bounds. Data arrives through Flags:
 * isReady triggers a fetch, Flags calls deliver, and load decodes a new Model from the kept bytes
 * on every call, so callers may change the result freely. The shading and pose methods leave the
 * model unchanged.
 */
package gameclient;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the renderer's model, which this client does not rebuild: it holds the vertices and
 * face colours of a model and does the arithmetic its callers rely on (recolour, scale, bounds,
 * merge, copy), and draws nothing. Shading and animation belong to the missing renderer.
 */
public class Model extends ScriptSource {
	/**
	 * The one model every built definition model is copied into.
	 */
	public static Model sharedInstance = new Model(0, new Model[0]);
	/**
	 * request works synchronously, so isReady can check the map right after calling it.
	 */
	private static final Flags fetcher = new Flags();
	// the bytes the fetcher delivered, by model id
	private static final Map<Integer, byte[]> delivered = new HashMap<>();
	public int[][] vertexGroups;
	public int[][] faceGroups;
	public boolean singleTile;
	private int[] vertexX;
	private int[] vertexY;
	private int[] vertexZ;
	private int[] faceColors;
	// minX, minY, minZ, maxX, maxY, maxZ after calculateBounds
	private int[] bounds;

	/**
	 * Whether model id's data has come; if not, it is asked of the fetcher, which serves it at once.
	 */
	public static boolean isReady(int id) {
		// Delivered bytes are kept, so later calls answer without another fetch.
		if (delivered.containsKey(id)) {
			return true;
		}
		fetcher.request(0, id);
		// This is checked again because the request above may already have called deliver.
		return delivered.containsKey(id);
	}

	// called by the fetcher; a missing file is asked for again next time
	static void deliver(int id, byte[] data) {
		if (data != null) {
			// A later delivery of the same id replaces the earlier bytes.
			delivered.put(id, data);
		}
	}

	/**
	 * A new model decoded from the delivered data of id, or null if none has come. The data is:
	 * vertex count (unsigned short), x, y, z of each vertex (shorts), face count (unsigned short),
	 * colour of each face (unsigned shorts).
	 */
	public static Model load(int id) {
		byte[] data = delivered.get(id);
		if (data == null) {
			return null;
		}
		ByteReader in = new ByteReader(data);
		// With count 0, parts is never read, so null is accepted; the empty arrays are replaced
		// below.
		Model m = new Model(0, null);
		int n = in.readUnsignedShort();
		m.vertexX = new int[n];
		m.vertexY = new int[n];
		m.vertexZ = new int[n];
		for (int i = 0; i < n; i++) {
			// readShort keeps the sign, so coordinates can be negative; colours use unsigned reads
			// in the range 0-65535.
			m.vertexX[i] = in.readShort();
			m.vertexY[i] = in.readShort();
			m.vertexZ[i] = in.readShort();
		}
		m.faceColors = new int[in.readUnsignedShort()];
		for (int i = 0; i < m.faceColors.length; i++) {
			m.faceColors[i] = in.readUnsignedShort();
		}
		return m;
	}

	/**
	 * Merges the first count parts into one model, their vertices and faces in order.
	 */
	public Model(int count, Model[] parts) {
		// The first pass sums sizes so each array is allocated once.
		int vertices = 0;
		int faces = 0;
		for (int i = 0; i < count; i++) {
			vertices += parts[i].vertexX.length;
			faces += parts[i].faceColors.length;
		}
		vertexX = new int[vertices];
		vertexY = new int[vertices];
		vertexZ = new int[vertices];
		faceColors = new int[faces];
		// The totals are reset to serve as write offsets: with parts of 3 and 5 vertices, the
		// second part starts at offset 3.
		vertices = faces = 0;
		for (int i = 0; i < count; i++) {
			Model p = parts[i];
			System.arraycopy(p.vertexX, 0, vertexX, vertices, p.vertexX.length);
			System.arraycopy(p.vertexY, 0, vertexY, vertices, p.vertexY.length);
			System.arraycopy(p.vertexZ, 0, vertexZ, vertices, p.vertexZ.length);
			System.arraycopy(p.faceColors, 0, faceColors, faces, p.faceColors.length);
			vertices += p.vertexX.length;
			faces += p.faceColors.length;
		}
	}

	public void recolor(int from, int to) {
		// Faces that already had the colour to are left alone, so recolor(a, b) followed by
		// recolor(b, a) also turns the original b faces into a.
		for (int i = 0; i < faceColors.length; i++) {
			if (faceColors[i] == from) {
				faceColors[i] = to;
			}
		}
	}

	// shading is the renderer's: nothing to do in the stand-in
	public void calculateNormals() {
	}

	// shading is the renderer's: nothing to do in the stand-in
	public void light(int ambient, int contrast, int x, int y, int z, boolean flag, boolean flag2) {
	}

	/**
	 * Makes this model a copy of from. The vertices are always copied, as posing and scaling move
	 * them; the face colours are shared when shareData, else copied.
	 */
	public void copyFrom(Model from, boolean shareData) {
		// Groups and bounds are taken by reference, so both models share one bounds array until
		// calculateBounds gives one of them a new array.
		vertexX = from.vertexX.clone();
		vertexY = from.vertexY.clone();
		vertexZ = from.vertexZ.clone();
		faceColors = shareData ? from.faceColors : from.faceColors.clone();
		vertexGroups = from.vertexGroups;
		faceGroups = from.faceGroups;
		singleTile = from.singleTile;
		bounds = from.bounds;
	}

	// no frame data is loaded by this client, so the model keeps its pose
	public void animate(int frame, int next, int cycle, int length) {
	}

	// no frame data is loaded by this client, so the model keeps its pose
	public void animateInterleaved(int[] order, int frameA, int frameB, int unused, int unused2) {
	}

	/**
	 * Scales each axis by its value over 128, so 128 leaves it as it is.
	 */
	public void scale(int x, int y, int z) {
		for (int i = 0; i < vertexX.length; i++) {
			// Multiplying before dividing keeps precision; division truncates toward zero, so with
			// x = 64, 5 becomes 2 and -5 becomes -2.
			vertexX[i] = vertexX[i] * x / 128;
			vertexY[i] = vertexY[i] * y / 128;
			vertexZ[i] = vertexZ[i] * z / 128;
		}
	}

	/**
	 * The box around the vertices; all zero for a model with none.
	 */
	public void calculateBounds() {
		// A new array each time, so a model that copied bounds keeps the old one.
		bounds = new int[6];
		for (int i = 0; i < vertexX.length; i++) {
			int[] v = { vertexX[i], vertexY[i], vertexZ[i] };
			for (int a = 0; a < 3; a++) {
				// i == 0 seeds both min and max from the first vertex, so the array's starting
				// zeros never act as a vertex. Vertices (5, -2, 7) and (1, 4, 9) give min (1, -2,
				// 7) and max (5, 4, 9).
				if (i == 0 || v[a] < bounds[a]) {
					bounds[a] = v[a];
				}
				if (i == 0 || v[a] > bounds[a + 3]) {
					bounds[a + 3] = v[a];
				}
			}
		}
	}
}
