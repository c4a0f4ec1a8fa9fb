/*
 * Fetches a file synchronously from the FileStore picked by revision and type, then routes the
 * bytes by type. Sprite frames and models are handed over even when null; frame tables are decoded
 * only when present. The lacks checks look in the store of the client's running revision instead.
 */
package gameclient;

/**
 * The on-demand fetcher: serves a file of one type (0 models, 1 frame tables, 4 sprite frames) from
 * the store of the revision that holds it, and hands it to its reader. Requests are served at once.
 */
public class Flags {
	public static boolean passthrough;

	public void request(int type, int id) {
		GameTask task = new GameTask();
		task.type = type;
		task.fileId = id;
		// update runs before revisionIndex is read below.
		task.update();
		// Stores are laid out five per revision, so revision index 1 with type 4 uses slot 9.
		FileStore store = Client.getInstance().archives[task.revisionIndex * 5 + type];
		// A missing store and a missing file both give null data.
		task.data = store == null ? null : store.getFile(id);
		task.active = false;
		if (type == 4) {
			Sprite.decodeFrame(id, task.data);
		} else if (type == 0) {
			Model.deliver(id, task.data);
		} else if (type == 1 && task.data != null) {
			// ids from 1845 up are the newer revision's, stored with ints
			AnimationFrames.tables.put(id, new JaggedIntData(new ByteReader(task.data), id));
		}
	}

	/**
	 * Whether model id must come from the default revision: the client's own revision has none.
	 */
	public static boolean lacksModel(int id) {
		return lacks(0, id);
	}

	/**
	 * The same for frame tables (type 1).
	 */
	public static boolean lacksFrameTable(int id) {
		return lacks(1, id);
	}

	private static boolean lacks(int type, int id) {
		Client client = Client.getInstance();
		// This uses the same five-per-revision layout, keyed by the running revision's ordinal:
		// REVISION_667 (ordinal 1) with type 0 uses slot 5.
		FileStore store = client.archives[client.getRevision().ordinal() * 5 + type];
		// A missing store counts as lacking the file.
		return store == null || store.getFile(id) == null;
	}
}
