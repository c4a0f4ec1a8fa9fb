/*
 * Starts the client from name=value arguments, opens the window with its mouse and key handlers,
 * and runs twelve loading stages that fill the archives, definitions, fonts and sprites. It then
 * connects, sending fresh cipher seeds, and starts the frame loop on its own thread. Each frame
 * reads server packets into openInterface, packedValues and the widgets, flushes outBuffer, and
 * redraws the raster. The trading interface (51000) routes clicks, typed search text and drawing
 * through openSlot; other keys go to quick chat. load must finish before the loop, because
 * drawFrame needs Draw.raster and textFont.
 */
package gameclient;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The game client: loads the cache, connects to the game server and runs the frame loop.
 */
public class Client extends ClientContext implements Runnable {

	private static final long serialVersionUID = 1L;

	/**
	 * The revision whose stores hold every id.
	 */
	public static final Revision DEFAULT = Revision.REVISION_667;

	/**
	 * masks[n] keeps the lowest n bits.
	 */
	public static final int[] masks = new int[32];

	/**
	 * The server's packet that opens an interface: the interface id as a short.
	 */
	static final int OPEN_INTERFACE = 97;

	/**
	 * The server's packet that sets a packed value: its slot as a short, then the value.
	 */
	static final int SET_VALUE = 98;

	/**
	 * The server's packet that sets a widget: its id as a short, its status as a byte, then the
	 * count of its values as a byte and the values as ints.
	 */
	static final int SET_WIDGET = 99;

	static {
		// Example: masks[0] is 0 and masks[5] is 31. For n = 31, 1 << 31 is negative, and
		// subtracting 1 wraps to 0x7fffffff, so that mask still keeps 31 bits.
		for (int n = 0; n < masks.length; n++) {
			masks[n] = (1 << n) - 1;
		}
	}

	private Revision revision = DEFAULT;

	/**
	 * The client's file stores, one per revision and type (revision ordinal * 5 + type).
	 */
	public final FileStore[] archives = new FileStore[Revision.values().length * 5];

	public final Settings settings = new Settings();

	private final Config config = new Config();

	public int displayMode;

	/**
	 * Values set by the server.
	 */
	public final int[] packedValues = new int[2000];

	public Font2[] fonts;

	public Font2 titleFont;

	public Font2 textFont;

	public final NumberFormat numberFormat = NumberFormat.getIntegerInstance();

	public int mouseX;

	public int mouseY;

	/**
	 * The mouse button of this frame's click (0 for the left one), or -1 when there was none.
	 */
	public int clickedButton = -1;

	/**
	 * The packets the client sends; flushed to the server each frame.
	 */
	public final ByteReader outBuffer = new ByteReader(new byte[5000]);

	public int openInterface = -1;

	private final List<String> messages = new ArrayList<>();

	Screen screen;

	private CacheIndex spriteIndex;

	FileArchive configArchive;

	FileArchive titleArchive;

	final QuickChat quickChat = new QuickChat();

	/**
	 * The trading slot whose offer is shown, or -1 for the slots.
	 */
	int openSlot = -1;

	private Socket socket;

	private DataInputStream in;

	private OutputStream out;

	private Client() {
		// Sets the 765 by 503 frame size; ClientContext's constructor also records this object as
		// the static instance.
		super(765, 503);
		// Every slot gets an empty store before load runs, so each slot already holds a store when
		// the loading stage fills it.
		for (int i = 0; i < archives.length; i++) {
			archives[i] = new FileStore();
		}
	}

	public static Client getInstance() {
		if (ClientContext.getInstance() == null) {
			// The constructor registers itself through ClientContext, so the new object needs no
			// variable here; later calls return that same object.
			new Client();
		}
		return (Client) ClientContext.getInstance();
	}

	/**
	 * Starts the client: sets the settings given as name=value arguments, then opens the launcher
	 * or connects.
	 */
	public static void main(String[] args) throws Exception {
		for (String arg : args) {
			// The limit of 2 keeps any further '=' inside the value. An argument without '=' has
			// no setting[1], so a known name without a value throws, while unknown names are
			// skipped.
			String[] setting = arg.split("=", 2);
			switch (setting[0]) {
			case "cacheDir":
				ClientConfig.cacheDir = setting[1];
				break;
			case "serverHost":
				ClientConfig.serverHost = setting[1];
				break;
			case "offlineMode":
				ClientConfig.offlineMode = Boolean.parseBoolean(setting[1]);
				break;
			case "launcherMode":
				ClientConfig.launcherMode = Boolean.parseBoolean(setting[1]);
				break;
			case "fullscreen":
				ClientConfig.fullscreen = Boolean.parseBoolean(setting[1]);
				break;
			}
		}
		// Launcher mode opens the option dialog for revision 474 and does not connect from here; a
		// failure to build the dialog is only printed.
		if (ClientConfig.launcherMode) {
			try {
				new OptionDialog(Revision.REVISION_474).build();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			connect();
		}
	}

	/**
	 * Opens the client's window, loads the cache on its loading screen, connects to the game server
	 * unless in offline mode, and starts the frame loop.
	 */
	public static void connect() throws UnknownHostException {
		// The host is resolved first, so an unknown host throws before any window opens.
		InetAddress host = InetAddress.getByName(ClientConfig.serverHost);
		Client client = getInstance();
		client.window = new GameWindow(client, client.width, client.height, ClientConfig.fullscreen, false);
		new FocusHelper(client.window);
		GameWindow.configureWindow(client.window);
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The window insets are subtracted so coordinates start at the drawing area,
				// matching the raster, not the frame border.
				client.click(e.getX() - client.window.getInsets().left, e.getY() - client.window.getInsets().top,
						e.getButton());
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				client.mouseX = e.getX() - client.window.getInsets().left;
				client.mouseY = e.getY() - client.window.getInsets().top;
			}
		};
		client.window.addMouseListener(mouse);
		client.window.addMouseMotionListener(mouse);
		client.window.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				try {
					// Function keys are handled first and their failures are only printed, so
					// keyPressed still receives every key, F8 to F12 included.
					client.functionKey(e.getKeyCode());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				client.keyPressed(e.getKeyCode(), e.getKeyChar());
			}
		});
		// Revision 474 gets the loading screen and every other revision gets the ring overlay;
		// revision is DEFAULT unless setRevision ran earlier.
		client.screen = client.revision == Revision.REVISION_474 ? new LoadingScreen() : new RingOverlay();
		// Loading runs on the calling thread before the server connection opens and before the
		// frame loop starts.
		client.load();
		if (!ClientConfig.offlineMode) {
			try {
				// A failed connection is only printed. The frame loop still starts, and
				// readPackets and flush skip their work while in and out are null.
				client.open(host);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		new Thread(client, "client").start();
	}

	/**
	 * Connects to the game server and hands it the seeds of the cipher that encodes each packet's
	 * opcode.
	 */
	void open(InetAddress host) throws IOException {
		socket = new Socket(host, ClientConfig.WORLD_PORT);
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		// Four random ints go to the server as 16 big-endian bytes before any packet, and the same
		// seeds build the local cipher.
		int[] seeds = new int[4];
		DataOutputStream seedOut = new DataOutputStream(out);
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < seeds.length; i++) {
			seeds[i] = random.nextInt();
			seedOut.writeInt(seeds[i]);
		}
		seedOut.flush();
		// The cipher is set last, so any packet written before this point starts without opcode
		// encoding.
		outBuffer.cipher = new StreamCipher(seeds);
	}

	/**
	 * A loading stage.
	 */
	interface Stage {
		void run() throws Exception;
	}

	/**
	 * Must equal the number of stage calls in load, twelve, because progress is worked out as
	 * stagesRun * 100 / STAGES.
	 */
	private static final int STAGES = 12;

	private int stagesRun;

	/**
	 * Runs each loading stage on the loading screen, then sets up the fonts, the interfaces and the
	 * raster the frame loop draws on.
	 */
	void load() {
		String dir = PathUtil.getDirectory();
		CacheState.cacheFile = new File(dir + ClientConfig.dataFileName);
		// Reset because refresh calls load again, so the percentage starts from 0 once more.
		stagesRun = 0;
		screen.prepareCanvas();
		stage("Loading preferences", Preferences::loadPreferences);
		stage("Loading the display settings", ConfigFileManager::load);
		stage("Loading saved entries", EntryStore::loadEntries);
		stage("Checking the cache", () -> {
			// The sprite zip is unzipped into the directory only when ensureCache returns true.
			if (SpriteCacheManager.ensureCache(dir)) {
				ZipExtractor.unzip(dir + CacheType.SPRITES.getPath(), dir);
			}
		});
		stage("Loading the sprite index", () -> {
			CacheIndex index = new CacheIndex(null, "media", 20, false);
			index.load();
			// Assigned only after index.load returns. A failed stage leaves spriteIndex as it was,
			// null on the first load, which getSprite turns into no image.
			spriteIndex = index;
		});
		stage("Checking the cache size", CacheVerifier::checkCacheSize);
		// The definition stages read these fields, so if this stage fails they receive whatever
		// the field held, null on the first load.
		stage("Loading the config archive", () -> configArchive = new FileArchive(FileStore.read(dir + "config")));
		stage("Loading the title archive", () -> titleArchive = new FileArchive(FileStore.read(dir + "title")));
		stage("Loading the file stores", () -> {
			for (int i = 0; i < archives.length; i++) {
				ArchiveLoader.loadArchive(i);
			}
		});
		stage("Loading definitions", () -> {
			// The client is set before init runs.
			EntityDefinition.client = this;
			EntityDefinition.init(configArchive, titleArchive);
		});
		stage("Loading item definitions", () -> ItemDefinition.init(configArchive));
		stage("Loading sprites", () -> {
			Sprite.initFrames(65536, new Flags());
			// Every slot of SpriteCache.sprites is filled by index from FrameCache, after
			// initFrames has run.
			for (int i = 0; i < SpriteCache.sprites.length; i++) {
				SpriteCache.sprites[i] = FrameCache.image(i);
			}
		});
		screen.drawStatusScreen();
		titleFont = new Font2(new Font(Font.DIALOG, Font.BOLD, 13));
		textFont = new Font2(new Font(Font.DIALOG, Font.PLAIN, 12));
		fonts = new Font2[] { textFont, titleFont };
		// Widgets are created after the fonts because each one keeps the text font.
		ClientState.createTradeInterface(textFont);
		TradeDisplay.clearAll();
		// Created last. Until the raster exists, click sends clicks to the loading screen instead
		// of the trading interface.
		Draw.raster = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/**
	 * Shows the stage's progress and runs it; a stage that fails prints its trace, is counted, and
	 * loading goes on.
	 */
	private void stage(String label, Stage work) {
		// The percentage is taken before the stage runs, so stage k (counting from 0) shows k *
		// 100 / 12: 0, 8, 16 and so on up to 91, never 100.
		screen.drawProgress(stagesRun++ * 100 / STAGES, label, false);
		try {
			work.run();
		} catch (Exception | LinkageError e) {
			e.printStackTrace();
			// statusValue counts failures; a negative value is raised to 0 first, so the first
			// failure always makes it 1.
			screen.statusValue = Math.max(screen.statusValue, 0) + 1;
		}
	}

	private void click(int x, int y, int button) {
		mouseX = x;
		mouseY = y;
		if (Draw.raster == null) {
			screen.mouseClicked(x, y, button);
			return;
		}
		// AWT numbers buttons from 1, so the left button becomes 0; drawFrame clears this back to
		// -1 after each frame.
		clickedButton = button - 1;
		// While the slot grid is shown, a click with any button on a hovered offer widget opens
		// its slot. The loop checks all twelve widgets, so if several are hovered the last one
		// wins.
		if (openInterface == 51000 && openSlot == -1) {
			for (int id = 51003; id <= 51014; id++) {
				if (ClientState.widgets[id].hovered) {
					openSlot = TradeDisplay.offerWidgetId(id);
				}
			}
		}
	}

	/**
	 * The function keys: F8 saves the item entries of the config archive, F9 exports the item
	 * sprites, F10 chooses the screenshot folder, F11 opens it and F12 takes a screenshot.
	 */
	void functionKey(int key) throws Exception {
		if (key == KeyEvent.VK_F8) {
			FileArchive.saveEntry("obj.idx", configArchive.getEntry("obj.idx"));
			FileArchive.saveEntry("obj.dat", configArchive.getEntry("obj.dat"));
		} else if (key == KeyEvent.VK_F9) {
			SpriteExport.exportAll();
		} else if (key == KeyEvent.VK_F10) {
			ScreenshotUtil.chooseScreenshotDir();
		} else if (key == KeyEvent.VK_F11) {
			ScreenshotUtil.openScreenshotDir();
		} else if (key == KeyEvent.VK_F12) {
			ScreenshotUtil.saveScreenshot(ScreenshotUtil.screenshotDir);
		}
	}

	/**
	 * Keys walk the quick-chat menu while it is open; on the trading interface they type the item
	 * search, and enter offers the first item found.
	 */
	private synchronized void keyPressed(int key, char typed) {
		// Quick chat takes the key when its menu is open, when Tab is pressed, or whenever the
		// trading interface is closed; the search keys apply only otherwise.
		if (quickChat.options != null || key == KeyEvent.VK_TAB || openInterface != 51000) {
			quickChat.keyPressed(key);
		} else if (key == KeyEvent.VK_ESCAPE) {
			openSlot = -1;
		} else if (key == KeyEvent.VK_ENTER && !ItemUtil.results.isEmpty()) {
			// Enter offers the first result only when the search found something.
			TradeDisplay.selectItem(ItemUtil.results.get(0));
		} else if (key == KeyEvent.VK_BACK_SPACE && !ItemUtil.searchText.isEmpty()) {
			// Backspace drops the last character and runs the search again. On empty text it falls
			// through to the typed branch, where the backspace character (8) is below space and
			// ignored.
			ItemUtil.searchText = ItemUtil.searchText.substring(0, ItemUtil.searchText.length() - 1);
			ItemUtil.applySearch(ItemUtil.searchText);
		} else if (typed >= ' ' && typed < KeyEvent.CHAR_UNDEFINED) {
			ItemUtil.searchText += typed;
			ItemUtil.applySearch(ItemUtil.searchText);
		}
	}

	/**
	 * The frame loop: reads the server's packets, sends the client's, and draws a frame.
	 */
	@Override
	public void run() {
		try {
			// The loop ends once the window is disposed. An IOException from the connection or an
			// interrupt also ends it, after printing the trace.
			while (window.isDisplayable()) {
				readPackets();
				flush();
				drawFrame();
				// About 20 ms pass between frames, on top of the time the frame itself takes.
				Thread.sleep(20);
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void readPackets() throws IOException {
		// available() keeps the loop from blocking while no packet has started. Once an opcode
		// arrives, the rest of the packet is read with blocking calls.
		while (in != null && in.available() > 0) {
			int opcode = in.readUnsignedByte();
			if (opcode == OPEN_INTERFACE) {
				openInterface = in.readUnsignedShort();
			} else if (opcode == SET_VALUE) {
				// The slot must be below 2000. A larger slot throws
				// ArrayIndexOutOfBoundsException, which run does not catch, so the loop thread
				// stops.
				packedValues[in.readUnsignedShort()] = in.readInt();
			} else if (opcode == SET_WIDGET) {
				ClientState widget = ClientState.widgets[in.readUnsignedShort()];
				widget.status = in.readUnsignedByte();
				// count must not exceed the widget's values length (28 for 5382, 3 otherwise);
				// values past count keep their old contents.
				int count = in.readUnsignedByte();
				for (int i = 0; i < count; i++) {
					widget.values[i] = in.readInt();
				}
				// The handler runs only after every value is stored, so it sees the complete
				// update.
				if (widget.handler != null && widget.handler.isEnabled()) {
					widget.handler.handle(widget);
				}
			}
		}
	}

	/**
	 * Synchronized on the client, as keyPressed is, so key handling on the AWT thread and this
	 * flush on the loop thread never run at the same time.
	 */
	private synchronized void flush() throws IOException {
		if (out != null && outBuffer.position > 0) {
			out.write(outBuffer.bytes, 0, outBuffer.position);
			out.flush();
		}
		// The position is reset even when nothing is connected, so packets written offline are
		// discarded each frame instead of filling the 5000-byte buffer.
		outBuffer.position = 0;
	}

	private void drawFrame() {
		// Each frame starts from black. The interface, the last messages, the cache menu and quick
		// chat are then drawn over it in that order.
		Graphics2D g = Draw.raster.createGraphics();
		g.setColor(Color.black);
		g.fillRect(0, 0, width, height);
		g.dispose();
		if (openInterface == 51000) {
			drawTradeInterface();
		}
		int y = height - 8;
		// Walks from the newest message upward, at most five, starting 8 pixels above the bottom.
		// With 12 messages it draws indices 11 down to 7.
		for (int i = messages.size() - 1; i >= 0 && i >= messages.size() - 5; i--) {
			textFont.drawString(messages.get(i), 8, y, 0xffff00, 1);
			y -= textFont.lineHeight;
		}
		CacheVerifier.drawCacheMenu();
		quickChat.draw(textFont);
		// Cleared only after everything that reads the click has drawn, so a click counts for
		// exactly one frame.
		clickedButton = -1;
		show(Draw.raster);
	}

	/**
	 * Draws the trading interface: the six slots, or the offer of the open slot, then the item
	 * being offered and the search.
	 */
	private void drawTradeInterface() {
		if (openSlot == -1) {
			for (int id = 51003; id <= 51014; id++) {
				// The twelve ids make six slots of two widgets each, both drawn at the same place,
				// three per row 230 apart and two rows 160 apart. Example: 51009 is slot 3, drawn
				// at x 90 and y 310.
				int slot = (id - 51003) / 2;
				TradeDisplay.drawProgress(this, ClientState.widgets[id], 90 + slot % 3 * 230, 150 + slot / 3 * 160);
			}
		} else {
			// openSlot holds the widget id that TradeDisplay.offerWidgetId returned for the
			// clicked offer.
			TradeDisplay.drawSummary(this, ClientState.widgets[openSlot], 560, 300);
		}
		TradeDisplay.drawSelection(this, ClientState.widgets[51000], 180, 600);
		TradeDisplay.drawSelected(this, ClientState.widgets[51829], 60, 440);
		textFont.drawString(ClientState.widgets[51890].text, 110, 460, 0xff981f, 1);
		textFont.drawString(ItemUtil.searchText, 110, 480, 0xffffff, 1);
	}

	public void setRevision(Revision revision) {
		this.revision = revision;
	}

	public Revision getRevision() {
		return revision;
	}

	public Config getConfig() {
		return config;
	}

	public int getDisplayWidth() {
		return width;
	}

	public int getDisplayHeight() {
		return height;
	}

	/**
	 * Whether the mouse is within x1..x2 and y1..y2.
	 */
	public boolean isInside(int x1, int x2, int y1, int y2) {
		// All four bounds are inclusive.
		return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
	}

	/**
	 * Loads the cache again and writes the cache file.
	 */
	public void refresh() {
		load();
		CacheWriter.saveCache();
	}

	/**
	 * The image stored under the given names in the sprite index, or null.
	 */
	public Point2 getSprite(String[] names) {
		// Gives null when there is no index, no data, bytes ImageIO cannot decode, or a read
		// error.
		byte[] data = spriteIndex == null ? null : spriteIndex.findEntry(names).getData();
		try {
			BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
			return image == null ? null : new Point2(image, image.getWidth(), image.getHeight());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Formats an amount as thousands (K) from 100,000 and as millions (M) from 10,000,000.
	 */
	public String formatAmount(long amount) {
		// Integer division truncates: 12,345,678 shows as 12M, 250,500 as 250K, and 99,999 stays
		// as digits.
		if (amount >= 10000000L) {
			return amount / 1000000L + "M";
		}
		if (amount >= 100000L) {
			return amount / 1000L + "K";
		}
		return String.valueOf(amount);
	}

	/**
	 * The colour of an amount: yellow below 100,000, white below 10,000,000, green from there.
	 */
	public int amountColor(int amount) {
		// Uses the same bounds as formatAmount, so plain digits are yellow, K amounts white and M
		// amounts green.
		return amount < 100000 ? 0xffff00 : amount < 10000000 ? 0xffffff : 0x00ff80;
	}

	/**
	 * Whether the client is connected to the game server.
	 */
	public boolean isReady() {
		// True once open has created the socket, even if the seed exchange that follows failed.
		return socket != null;
	}

	/**
	 * Closes the given interface if it is the open one.
	 */
	public void closeInterface(int id) {
		if (openInterface == id) {
			openInterface = -1;
		}
	}

	/**
	 * Adds a message to the chat box.
	 */
	public void sendMessage(String text) {
		// Messages are kept without limit; drawFrame shows only the newest five.
		messages.add(text);
	}
}
