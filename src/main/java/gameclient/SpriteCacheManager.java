/*
 * Decides whether the sprite cache must be fetched and fetches it. ensureCache asks
 * resolveCacheType, which reads a one-line integer marker under the cache directory and checks two
 * files under PathUtil's directory. A non-null CacheType means a fetch is needed. downloadCache
 * then runs a ParallelTask and writes marker 1. Settings.flag switches all three methods to an
 * alternate path.
 */
package gameclient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class SpriteCacheManager
{
	public static boolean ensureCache(String cacheDir) throws IOException, InterruptedException
	{
		boolean flag = Settings.flag;

		CacheType cacheType = resolveCacheType(cacheDir);

		// In the normal path a null type means there is nothing to fetch, so the method returns
		// false before touching the directory.
		if (!flag)
		{
			if (cacheType != null)
			{
				// The printed location uses the same strings[3] prefix that downloadCache uses as
				// the download source.
				System.out.println(cacheType + strings[4] + strings[3] + cacheType.getPath());
			}
			else
			{
				return false;
			}
		}

		File dir = new File(PathUtil.getDirectory());

		boolean exists = dir.exists();

		// With Settings.flag set, the method only reports whether the directory exists and never
		// downloads.
		if (flag) return exists;

		if (!exists) 
		{
			dir.mkdirs();
		}

		SpriteCacheManager.downloadCache(cacheType, cacheDir);

		return true;
	}

	public static void downloadCache(CacheType cacheType, String cacheDir) throws IOException, InterruptedException
	{
		boolean flag = Settings.flag;

		int processors = Runtime.getRuntime().availableProcessors();

		// The source is strings[3] plus the type path and the target is cacheDir plus the same
		// path, with one worker per available processor.
		new ParallelTask(strings[3] + cacheType.getPath(), cacheDir + cacheType.getPath(), processors, cacheType.getName()).execute();

		File cache = new File(cacheDir + strings[0]);
		BufferedWriter writer = new BufferedWriter(new FileWriter(cache));

		// Writes marker 1 after execute returns, which is the value resolveCacheType treats as a
		// finished fetch in the normal path.
		writer.write(String.valueOf(1));

		writer.newLine();
		writer.flush();		
		writer.close();

		if (!flag) return;

		// Only in flag mode does a completed download flip Settings.toggled.
		Settings.toggled = !Settings.toggled;
	}

	private static CacheType resolveCacheType(String cacheDir)
	{
		boolean flag = Settings.flag;

		File cache = new File(cacheDir + strings[0]);

		if (!cache.exists()) 
		{
			return CacheType.SPRITES;
		}

		try (BufferedReader reader = new BufferedReader(new FileReader(cache)))
		{
			// An empty file makes readLine return null, which Integer.valueOf rejects with
			// NumberFormatException, so control lands in the catch.
			int marker = Integer.valueOf(reader.readLine());

			if (flag)
			{
				// In flag mode only marker 0 asks for a fetch, and any other number returns null.
				return marker != 0 ? null : CacheType.SPRITES;
			}

			// Example: marker 1 with both files present returns null. Marker 2, or marker 1 with
			// either file missing, returns SPRITES.
			if (marker != 1)
			{
				return CacheType.SPRITES;
			}

			boolean exists = new File(PathUtil.getDirectory() + strings[2]).exists();

			if (exists) 
			{
				exists = new File(PathUtil.getDirectory() + strings[1]).exists();
				if (exists) return null;		
			}

			return CacheType.SPRITES;
		}
		catch (IOException | NumberFormatException ex)
		{
			ex.printStackTrace();
		}

		// a marker that cannot be read says nothing of the cache: fetch it again
		return CacheType.SPRITES;
	}

	private static final String[] strings;
	// Decodes the XOR-masked string table.
	static 
	{
		// Five passes, in states -1 through 3, fill table[0] to table[4] in order, and the state 3
		// pass breaks out.
		String[] table = new String[5];
		String encoded = "";
		int state = -1;
		main: while (true)
		{
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) 
			{
				int key;
				switch (pos % 5) 
				{
				case 0:
					key = 13;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 69;
					break;
				case 3:
					key = 67;
					break;
				default:
					key = 12;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			final String decoded = new String(chars).intern();
			switch (state) 
			{
			case 0:
				table[1] = decoded;
				encoded = "";
				state = 1;
				continue main;

			case 1:
				table[2] = decoded;
				encoded = "";
				state = 2;
				continue main;

			case 2:
				table[3] = decoded;
				encoded = "";
				state = 3;
				continue main;

			case 3:
				table[4] = decoded;
				break;
			default:
				table[0] = decoded;
				encoded = "";
				state = 0;
				continue main;
			}
			break;
		}
		strings = table;
	}

}
