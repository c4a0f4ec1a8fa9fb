/*
 * Draws a full-window overlay with a circular progress ring, a title, rate and total statistics
 * and a status line, in one of eight colour palettes chosen by mouse clicks. prepareCanvas must
 * run first, because it sets the ring position and radius that drawRing and the text layout read.
 * drawProgress and drawStatusScreen each repaint the gradient background and the ring before
 * drawing their text. The static Screen.toggled flag changes both the layout and which palette a
 * click selects, and drawProgress clears it after one toggled frame.
 */
package gameclient;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;

public final class RingOverlay extends Screen
{
    @Override
    public void prepareCanvas() {
        // Without a client instance there are no window dimensions to place the ring from, so
        // nothing is set up.
        if (ClientContext.getInstance() == null) {
            return;
        }
        final boolean toggled = Screen.toggled;
        // size holds the radius, not the diameter: the ring is drawn at twice this size, so
        // position plus size is its centre.
        final int radius = 180;
        // Position and size are only created when they are absent and the toggle is off, so an
        // existing position survives later calls.
        if (!toggled && this.size == null) {
            this.size = new Dimension(radius, radius);
        }
        if (!toggled && this.position == null) {
            // Places the ring's top-left corner so that the ring sits roughly centred, offset by 5
            // and 25 pixels. For an 800 by 600 window this gives (225, 145) and a centre at (405,
            // 325).
            this.position = new Point(ClientContext.getInstance().width / 2 - radius + 5, ClientContext.getInstance().height / 2 - radius + 25);
        }
        final Graphics2D graphics2D = this.getCanvas();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
    }
    
    @Override
    public void drawProgress(final int percent, final String label, final boolean flag) {
        final boolean toggled = Screen.toggled;
        final Graphics2D graphics2D = this.getCanvas();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.drawRing(graphics2D, percent);
        final Font font = new Font(RingOverlay.strings[6], Font.BOLD, 16);
        final FontMetrics fontMetrics = ClientContext.getInstance().getComponent().getFontMetrics(font);
        final String title = RingOverlay.strings[0] + label + RingOverlay.strings[1] + percent + "";
        final int lineHeight = fontMetrics.getHeight();
        // The title starts just below the ring's centre. With the example position and a 19-pixel
        // line, textY = 145 + 180 - 19 + 5 = 311.
        int textY = (int)(this.position.getY() + this.size.getHeight()) - lineHeight + 5;
        this.drawText(graphics2D, title, font, Color.white, ClientContext.getInstance().width, textY);
        final Font smallFont = new Font(RingOverlay.strings[6], Font.PLAIN, 13);
        final FontMetrics smallMetrics = ClientContext.getInstance().getComponent().getFontMetrics(smallFont);
        // The rate is shown in millions through rateFormat, while the total is divided as a long,
        // so 2,750,000 shows as 2.
        final StringBuilder stats = new StringBuilder().append(RingOverlay.strings[2]).append(RingOverlay.rateFormat.format(ObjectDef.rate / 1000000.0)).append(RingOverlay.strings[3]).append(ObjectDef.total / 1000000L).append(RingOverlay.strings[5]);
        String status;
        // When toggled, the statistics replace the status line instead of getting their own line,
        // and textY is not advanced.
        if (toggled) {
            status = stats.toString();
        }
        else {
            textY += lineHeight * 2;
            this.drawText(graphics2D, stats.toString(), smallFont, Color.white, ClientContext.getInstance().width, textY);
            // A status value of -1 selects a fixed message; any other value is placed between two
            // table strings.
            if (this.getStatusValue() == -1) {
                status = RingOverlay.strings[7];
            }
            else {
                status = new StringBuilder().append(RingOverlay.strings[8]).append(this.getStatusValue()).append(RingOverlay.strings[4]).toString();
            }
        }
        // The status line sits one small-font line plus 2 pixels below the last line drawn.
        final int statusY = textY + (smallMetrics.getHeight() + 2);
        this.drawText(graphics2D, status, smallFont, Color.white, ClientContext.getInstance().width, statusY);
        this.paintBorder(graphics2D, Color.white, Color.white);
        this.paintLabel(graphics2D, Color.white);
        this.paintOverlay(graphics2D);
        // The toggle lasts for one drawn frame: once the toggled layout has been used, the flag is
        // cleared for the next call.
        if (toggled) {
            Screen.toggled = !Screen.toggled;
        }
    }
    
    @Override
    public void mouseClicked(final int x, final int y, final int button) {
        final boolean toggled = Screen.toggled;
        // While toggled, the palette index is set directly from the button number plus 3, so
        // button 1 gives index 4.
        if (toggled) {
            this.paletteIndex = button + 3;
            return;
        }
        // The right button resets to the first palette. The left button steps to the next palette
        // and wraps from the eighth back to 0. Any other button is ignored.
        if (button == 3) {
            this.paletteIndex = 0;
            return;
        }
        if (button != 1) {
            return;
        }
        int paletteIndex = this.paletteIndex + 1;
        if (paletteIndex >= RingOverlay.palettes.length) {
            paletteIndex = 0;
        }
        this.paletteIndex = paletteIndex;
    }
    
    @Override
    public void drawStatusScreen() {
        final Graphics2D graphics2D = this.getCanvas();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Passing 100 makes the sweep a full 360 degrees.
        this.drawRing(graphics2D, 100);
        final Font font = new Font(RingOverlay.strings[6], Font.BOLD, 16);
        final String title = RingOverlay.strings[10];
        final int lineHeight = ClientContext.getInstance().getComponent().getFontMetrics(font).getHeight();
        // This title sits 5 pixels lower than the progress title drawn in the same font.
        final int textY = (int)(this.position.getY() + this.size.getHeight()) - lineHeight + 10;
        this.drawText(graphics2D, title, font, Color.white, ClientContext.getInstance().width, textY);
        final Font smallFont = new Font(RingOverlay.strings[6], Font.PLAIN, 13);
        ClientContext.getInstance().getComponent().getFontMetrics(smallFont);
        // The second message goes two title lines below the first.
        this.drawText(graphics2D, RingOverlay.strings[9], smallFont, Color.white, ClientContext.getInstance().width, textY + lineHeight * 2);
        this.paintOverlay(graphics2D);
    }
    
    private void drawRing(final Graphics2D graphics2D, final int percent) {
        final Color topColor = RingOverlay.palettes[this.paletteIndex][0];
        final Color bottomColor = RingOverlay.palettes[this.paletteIndex][1];
        // The background gradient runs vertically from the palette's first colour at the top to
        // its second at height * 1.5 - 150. For a 600-pixel window that point is at 750, so the
        // window never reaches the full bottom colour.
        final GradientPaint gradientPaint = new GradientPaint(0.0f, 0.0f, topColor, 0.0f, ClientContext.getInstance().height + ClientContext.getInstance().height / 2 - 150, bottomColor);
        graphics2D.setPaint(gradientPaint);
        // The fill covers the whole window plus margins of 5 and 25 pixels.
        graphics2D.fillRect(0, 0, ClientContext.getInstance().width + 5, ClientContext.getInstance().height + 25);
        final Color ringColor = RingOverlay.palettes[this.paletteIndex][2];
        graphics2D.setPaint(new GradientPaint(0.0f, 0.0f, ringColor, 0.0f, 10.0f, ringColor.darker()));
        // Outer disc in the ring colour, with a diameter twice the stored radius. The gradient
        // ends at y 10, so a ring placed lower than that is filled with the darker shade
        // throughout.
        graphics2D.fill(new Ellipse2D.Double(this.position.getX(), this.position.getY(), this.size.getWidth() * 2.0, this.size.getHeight() * 2.0));
        final int inset = 30;
        graphics2D.setPaint(gradientPaint);
        // Repainting the inner disc with the background leaves a coloured band 30 pixels wide.
        graphics2D.fill(new Ellipse2D.Double(this.position.getX() + inset, this.position.getY() + inset, this.size.getWidth() * 2.0 - 2 * inset, this.size.getHeight() * 2.0 - 2 * inset));
        // The integer arithmetic runs before widening to double, so 37 percent gives 13320 / 100 =
        // 133 degrees, not 133.2.
        final double sweep = percent * 360 / 100;
        // The wedge starts at 90 degrees, the top, and runs counterclockwise by the sweep. It is 4
        // pixels larger all round than the ring, and filling it with the background hides that
        // share of the ring, including its edge.
        final Arc2D.Double shape = new Arc2D.Double(this.position.getX() - 4.0, this.position.getY() - 4.0, this.size.getWidth() * 2.0 + 8.0, this.size.getHeight() * 2.0 + 8.0, 90.0, sweep, Arc2D.PIE);
        graphics2D.setStroke(new BasicStroke(8.0f));
        graphics2D.setPaint(gradientPaint);
        graphics2D.fill(shape);
    }
    
    private Point position;
    private Dimension size;
    /**
     * Row index into palettes. Each row holds the top background colour, the bottom background
     * colour and the ring colour.
     */
    private int paletteIndex;
    private static final Color[][] palettes;
    private static final DecimalFormat rateFormat;
    private static final String[] strings;
    
    static {
        // String table, unmasked with a repeating five-value XOR key
        final String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            final char[] charArray = encoded[n].toCharArray();
            for (int i = 0; i < charArray.length; ++i) {
                final int key;
                switch (i % 5) {
                    case 0: {
                        key = 123;
                        break;
                    }
                    case 1: {
                        key = 120;
                        break;
                    }
                    case 2: {
                        key = 66;
                        break;
                    }
                    case 3: {
                        key = 74;
                        break;
                    }
                    default: {
                        key = 98;
                        break;
                    }
                }
                charArray[i] = (char)(charArray[i] ^ key);
            }
            decoded[n] = new String(charArray).intern();
        }
        strings = decoded;
        palettes = new Color[][] { { Color.black, Color.gray, Color.white }, { Color.red, Color.black, new Color(0, 0, 0, 175) }, { new Color(15, 95, 125), new Color(27, 189, 117), new Color(28, 121, 74) }, { new Color(67, 228, 241), new Color(154, 74, 181), new Color(174, 74, 181) }, { new Color(71, 96, 141), Color.black, new Color(156, 147, 200) }, { new Color(255, 113, 28), Color.black, new Color(255, 200, 34) }, { new Color(30, 151, 0), new Color(0, 30, 0), new Color(105, 249, 0) }, { new Color(255, 83, 169), new Color(136, 0, 68), new Color(118, 1, 135) } };
        // The rate's number pattern comes from the last slot of the string table, so the table
        // must be built before this line.
        rateFormat = new DecimalFormat(RingOverlay.strings[11]);
    }
}
