package gameclient;

import java.io.File;

public class ClientConfig {
	
	/**
	 * Should the client run in full screen mode?
	 */
	public static boolean fullscreen;
	
	/**
	 * The game client's home directory.
	 */
	public static String homeDir;
	
	/**
	 * The game client's cache directory.
	 */
	public static String cacheDir;
	
	/**
	 * The host of the game server.
	 */
	public static String serverHost = "localhost";
	
	/**
	 * The default world port.
	 */
	public static final int WORLD_PORT = 43594;
	
	/**
	 * The alternative world port.
	 */
	public static final int ALT_PORT = 43595;
	
	/**
	 * The name of the client.
	 */
	public static final String clientName;
	
	/**
	 * The version of the client.
	 */
	public static final String clientVersion;
	
	/**
	 * The installation directory of the client.
	 */
	private static final String clientDirName;
	
	/**
	 * The cache folder of the client.
	 */
	public static final String cacheFolder;
	
	/**
	 * The configuration file folder of the client.
	 */
	public static final String configFolder;
	
	/**
	 * The log file folder of the client.
	 */
	public static final String logFolder;
	
	/**
	 * The name of the data file to read from and write to.
	 */
	public static final String dataFileName;
	
	/**
	 * Should the game be run in offline mode?
	 */
	public static boolean offlineMode;
	
	/**
	 * Should the client run in safe mode?
	 */
	public static boolean safeMode;
	
	/**
	 * The client's default buffer size.
	 */
	public static final int BUFFER_SIZE = 16;
	
	/**
	 * Is logging enabled?
	 */
	public static final boolean ENABLE_LOGGING = false;
	
	/**
	 * Is trace enabled?
	 */
	public static final boolean ENABLE_TRACE = false;
	
	/**
	 * Should the Launcher be used?
	 */
	public static boolean launcherMode = true;
	
	/**
	 * Is verbose mode enabled?
	 */
	public static boolean verbose;
	
	/**
	 * Are cheats enabled?
	 */
	public static final boolean ENABLE_CHEATS = false;
	
	/**
	 * Is profiling enabled?
	 */
	public static final boolean ENABLE_PROFILING = false;
	
	public static int sessionState;
	
	public static final String getInstallDirectory() {
		String operatingSystem = System.getProperty(strings[4]).toLowerCase();
		return (operatingSystem.contains(strings[3]))
		? System.getenv(strings[2]) + System.getProperty(strings[1]) + clientDirName + System.getProperty(strings[1])
		: System.getProperty(strings[0]) + System.getProperty(strings[1]) + clientDirName + System.getProperty(strings[1]);
	}
	
	private static boolean hasSavedFile() {
		return new File(PathUtil.getDirectory() + strings[5]).exists();
	}
	
	private static final String strings[];
	
	static {
		clientDirName = decode("");
		cacheFolder = decode("");
		configFolder = decode("");
		logFolder = decode("");
		clientVersion = decode("");
		dataFileName = decode("");
		clientName = decode("");
		strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
		homeDir = decode("");
		cacheDir = decode("");
	}
	
	static char unmask(char chars[], int index) {
		switch(index % 5) {
			default:
				return ((char)(chars[index] ^ '.'));
			case 0:
				return ((char)(chars[index] ^ '='));
			case 1:
				return ((char)(chars[index] ^ 'w'));
			case 2:
				return ((char)(chars[index] ^ 0x7f));
			case 3:
				return ((char)(chars[index] ^ 'V'));
		}
	}
	
	/**
	 * Decodes an XOR-masked string constant.
	 */
	static String decode(String encoded) {
		char chars[];

		int length = (chars = encoded.toCharArray()).length;
		for(int i = 0; length > i; i++) {
			chars[i] = unmask(chars, i);

		}

		return new String(chars).intern();
	}
}
