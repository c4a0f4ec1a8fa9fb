/*
 * Tests share the Client singleton, its static widgets and one 765x503 raster, all set up once.
 * The font has to be set before the trade interface is built, and items load from a config of
 * 19781 ids. draw clears the raster and rewrites slot 0's offer before drawing one slot widget.
 * Tests then read pixels back through TradeDisplayTest.near.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules under the trading display and the drawing jobs, on a client with no window. */
class DrawingTest {

	static final Client client = Client.getInstance();

	@BeforeAll
	static void setUp() throws Exception {
		// createTradeInterface is given this font, so it must be set first.
		client.titleFont = client.textFont = new Font2(new Font(Font.DIALOG, Font.PLAIN, 12));
		ClientState.createTradeInterface(client.textFont);
		Draw.raster = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
		// Id 3 is restricted and 4 is a note linked to 3. Id 5 links to 7, ids 8 and 2542 carry
		// the prefix, 6 has no name, and 19780 is the last id.
		ItemDefinition.init(new FileArchive(TradeDisplayTest.config(19781,
				Map.of(3, "Dragon dagger|||||r", 4, "Dragon dagger|||799|3", 5, "Shark|||799|7", 7, "Shark", 8,
						"Pre: Shark", 2542, "Pre: Shark", 19780, "Bond|||||r"))));
		TradeDisplay.clearAll();
	}

	/** Clears the raster, sets slot 0's offer and draws widget id of slot 0 at 60,150. */
	static int[] draw(int id, int status, int item, int wealth, int price) {
		Draw.fillRect(0, 0, 765, 503, 0, 255);
		ClientState offer = ClientState.widgets[51560];
		offer.status = status;
		offer.values = new int[] { item, wealth, price };
		TradeDisplay.drawProgress(client, ClientState.widgets[id], 60, 150);
		// The raster comes back as 765 ints per row, so two draws can be compared with
		// assertArrayEquals.
		return Draw.raster.getRGB(0, 0, 765, 503, null, 0, 765);
	}

	@Test
	void barColourFollowsTheShareBought() {
		// {status, price, colour at alpha 180}; wealth is 127 so the bar is price pixels wide
		int[][] cases = { { 0, 127, 0xb40000 }, { 1, 127, 0x00b400 }, { 1, 126, 0xb47f00 }, { 1, 30, 0xb47f00 },
				{ 1, 29, 0xb40000 } };
		// Status 0 is red at any price. With status 1, 127 of 127 is green, 126 down to 30 is
		// orange, and 29 is red. A full channel at alpha 180 over black reads 0xb4.
		for (int[] c : cases) {
			draw(51003, c[0], 7, 127, c[1]);
			assertTrue(TradeDisplayTest.near(62, 195, c[2]), Integer.toHexString(Draw.raster.getRGB(62, 195)));
		}
		// The last case's bar is 29 pixels wide: it is filled at x 80 and black at 81, so it spans
		// 52 to 80.
		assertTrue(TradeDisplayTest.near(80, 195, 0xb40000));
		assertTrue(TradeDisplayTest.near(81, 195, 0));
	}

	@Test
	void hoverBoxFollowsTheMouse() {
		// Each case is {mouseX, mouseY, hovered}: the box spans x 50 to 190 and y 130 to 219,
		// edges included.
		int[][] cases = { { 190, 219, 1 }, { 50, 130, 1 }, { 191, 219, 0 }, { 190, 220, 0 }, { 49, 130, 0 } };
		for (int[] c : cases) {
			client.mouseX = c[0];
			client.mouseY = c[1];
			draw(51003, 0, 7, 127, 127);
			assertEquals(c[2] == 1, ClientState.widgets[51003].hovered);
			assertTrue(TradeDisplayTest.near(100, 140, c[2] * 0x1e1e1e));
		}
		// The mouse is reset so later draws are not hovered.
		client.mouseX = client.mouseY = 0;
	}

	@Test
	void listedItemsLoseTheirFiveCharacterPrefix() {
		int[] shark = draw(51004, 1, 7, 100, 100);
		// Id 2542 draws exactly as plain Shark, but id 8, with the same name, does not.
		assertArrayEquals(shark, draw(51004, 1, 2542, 100, 100));
		assertFalse(Arrays.equals(shark, draw(51004, 1, 8, 100, 100)));
	}

	@Test
	void slotWidgetsMapToTheirOffers() {
		for (int id = 51003; id <= 51014; id++) {
			// There are two widgets per slot: 51004 maps to 51560, and 51014 to 51565.
			assertEquals(51560 + (id - 51003) / 2, TradeDisplay.offerWidgetId(id));
		}
		assertEquals(-1, TradeDisplay.offerWidgetId(51002));
		assertEquals(-1, TradeDisplay.offerWidgetId(51015));
	}

	@Test
	void totalsPastTheIntRangeShowAsUnknown() {
		TradeDisplay.clearAll();
		TradeDisplay.showPrice(3);
		TradeDisplay.showAmount(5);
		assertEquals(new DecimalFormat().format(15), ClientState.widgets[51807].text);
		// 100000 times 100000 passes Integer.MAX_VALUE, so offerPrice becomes -1 and the total is
		// blank, while keptPrice keeps 100000.
		TradeDisplay.showPrice(100000);
		TradeDisplay.showAmount(100000);
		assertEquals(-1, TradeDisplay.offerPrice);
		assertEquals(100000, TradeDisplay.keptPrice);
		assertEquals("", ClientState.widgets[51857].text);
		// The amount saturates at MAX_VALUE instead of wrapping.
		TradeDisplay.addAmount(Integer.MAX_VALUE);
		assertEquals(Integer.MAX_VALUE, TradeDisplay.offerAmount);
		assertEquals(-1, TradeDisplay.offerPrice);
		// Once 200000 fits again, offerPrice comes back from keptPrice.
		TradeDisplay.showAmount(2);
		assertEquals(100000, TradeDisplay.offerPrice);
	}

	@Test
	void scoreCountsEveryTenthLeadingSlotAndABonus() {
		int[] values = ClientState.widgets[5382].values;
		assertEquals(0, ScoreCalculator.calcDefaultScore());
		Arrays.fill(values, 0, 10, 1);
		// Ten leading ones give 65, ones at 10 and 12 add 40, and a zero in slot 0 gives 0.
		assertEquals(65, ScoreCalculator.calcDefaultScore());
		assertEquals(65, ScoreCalculator.calcScore(5382));
		values[10] = 1;
		values[12] = 1;
		assertEquals(105, ScoreCalculator.calcDefaultScore());
		values[0] = 0;
		assertEquals(0, ScoreCalculator.calcDefaultScore());
	}

	@Test
	void blockedItemsAreNeitherFoundNorOffered() {
		ItemUtil.applySearch("dagger");
		assertEquals(List.of(), ItemUtil.results);
		ItemUtil.applySearch("SHARK");
		// Case is ignored, and results come in id order.
		assertEquals(List.of(5, 7, 8, 2542), ItemUtil.results);
		ByteReader out = client.outBuffer;
		out.position = 0;
		// restricted, a note of a restricted item, no name, past the items
		for (int id : new int[] { 3, 4, 6, 19781 }) {
			TradeDisplay.selectItem(id);
		}
		assertEquals(0, out.position);
		TradeDisplay.selectItem(5);
		TradeDisplay.selectItem(19780);
		// Each offer is opcode 149, then the id as a big-endian int; 19780 is 0x4d44.
		assertArrayEquals(new byte[] { (byte) 149, 0, 0, 0, 5, (byte) 149, 0, 0, 0x4d, 0x44 },
				Arrays.copyOf(out.bytes, out.position));
	}

	@Test
	void splitCutsRowsAndColumnsOfANonSquareGrid() {
		// 4 columns by 3 rows of 10x10 blocks; each block reads two rows more
		BufferedImage image = new BufferedImage(40, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 32; y++) {
				image.setRGB(x, y, x << 8 | y | 0x800000);
			}
		}
		// Block 6 is row 1, column 2 of 4 columns, so it starts at 20,10.
		Point2[] blocks = ImageSplitter.split(new Point2(image, 40, 32), 3, 4);
		assertEquals(12, blocks.length);
		Point2 block = blocks[6];
		assertEquals(20, block.offsetX);
		assertEquals(10, block.offsetY);
		assertEquals(20 << 8 | 10 | 0x800000, block.pixels[0]);
		// Blocks are 10 wide and 12 tall; index 119 is row 11, column 9, which is the pixel at
		// 29,21.
		assertEquals(29 << 8 | 21 | 0x800000, block.pixels[11 * 10 + 9]);
	}

	@Test
	void exportMakesItsFolderAndTheBlackBackgroundTransparent(@TempDir Path dir) throws IOException {
		ClientConfig.cacheDir = dir + "/new/";
		SpriteExport.exportRange(0, 0);
		assertTrue(dir.resolve("new").toFile().isDirectory());
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 0, 0x123456);
		BufferedImage out = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		// Drawing onto an ARGB image shows the filter's alpha: black becomes transparent and
		// 0x123456 stays opaque.
		g.drawImage(SpriteExport.applyColorFilter(image, Color.BLACK), 0, 0, null);
		g.dispose();
		assertEquals(0, out.getRGB(0, 0) >>> 24);
		assertEquals(0xff123456, out.getRGB(1, 0));
	}
}
