/*
 * Downloads a URL to a file. A HEAD request learns the length and whether byte ranges are served;
 * then either one plain GET writes the whole file, or a fixed pool fetches equal slices
 * concurrently, each writing at its own offset through its own RandomAccessFile. execute blocks
 * until every slice is written or one fails.
 */
package gameclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads a URL to a file in byte ranges fetched in parallel, keeping ObjectDef's progress.
 */
public class ParallelTask {

	private final String source;
	private final String dest;
	private final int threads;
	private final String name;
	/**
	 * Set at the start of execute; progress measures the rate from this moment.
	 */
	private long start;

	public ParallelTask(String source, String dest, int threads, String name) {
		this.source = source;
		this.dest = dest;
		this.threads = threads;
		this.name = name;
	}

	public void execute() throws IOException, InterruptedException {
		URL url = new URL(source);
		HttpURLConnection head = (HttpURLConnection) url.openConnection();
		head.setRequestMethod("HEAD");
		long length = head.getContentLengthLong();
		boolean ranged = "bytes".equalsIgnoreCase(head.getHeaderField("Accept-Ranges"));
		head.disconnect();
		ObjectDef.total = 0;
		ObjectDef.rate = 0;
		start = System.nanoTime();
		// Falls back to one whole-file request when the length is unknown, ranges are not
		// advertised, or fewer than two threads are asked for.
		if (length <= 0 || !ranged || threads < 2) {
			try (RandomAccessFile file = new RandomAccessFile(dest, "rw")) {
				// Truncated first, since the plain fetch writes from offset 0 and would otherwise
				// leave old bytes past its end.
				file.setLength(0);
			}
			fetch(url, 0, -1);
			return;
		}
		try (RandomAccessFile file = new RandomAccessFile(dest, "rw")) {
			// Sized up front so each slice can seek straight to its offset.
			file.setLength(length);
		}
		ExecutorService pool = Executors.newFixedThreadPool(threads, r -> new Thread(r, name));
		List<Future<?>> parts = new ArrayList<>();
		// Ceiling division: 10 bytes over 3 threads gives slices of 4, covering 0-3, 4-7 and 8-9,
		// with the last one clipped by Math.min.
		long part = (length + threads - 1) / threads;
		for (long from = 0; from < length; from += part) {
			// last is inclusive, as the HTTP Range header expects.
			long first = from, last = Math.min(length, from + part) - 1;
			parts.add(pool.submit(() -> {
				fetch(url, first, last);
				return null;
			}));
		}
		// No more tasks are accepted, but the submitted ones keep running.
		pool.shutdown();
		try {
			for (Future<?> f : parts) {
				// get waits in submit order and rethrows the first failure it meets.
				f.get();
			}
		} catch (ExecutionException e) {
			// An IOException from a slice is rethrown as it is; any other cause is wrapped in one.
			throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
		} finally {
			// Interrupts slices still running once one has failed.
			pool.shutdownNow();
		}
	}

	// writes bytes first..last of the URL (all of it when last is -1) at their place in the file
	private void fetch(URL url, long first, long last) throws IOException {
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		if (last >= 0) {
			c.setRequestProperty("Range", "bytes=" + first + "-" + last);
		}
		try (InputStream in = c.getInputStream(); RandomAccessFile out = new RandomAccessFile(dest, "rw")) {
			// A ranged request must get 206; a 200 would carry the whole file, which would then be
			// written at this slice's offset.
			if (last >= 0 && c.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("no range " + first + "-" + last + " of " + source);
			}
			out.seek(first);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
				progress(n);
			}
		} finally {
			c.disconnect();
		}
	}

	private synchronized void progress(int n) {
		ObjectDef.total += n;
		// This is the average since start in bytes per second: 5,000,000 bytes after 2 s gives
		// 2.5e6. synchronized keeps concurrent += updates from being lost, and Math.max keeps the
		// divisor at least 1 ns.
		ObjectDef.rate = ObjectDef.total * 1e9 / Math.max(1, System.nanoTime() - start);
	}
}
