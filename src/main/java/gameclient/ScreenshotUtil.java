/*
 * Captures the client window's area of the screen to an image file, opens the screenshot directory
 * in the desktop file browser, and lets the user pick a new directory through a chooser dialog.
 * All three methods share static state: the directory path, a capture counter, a stored time, and
 * a table of texts that the static initializer fills once when the class loads. saveScreenshot
 * takes the window from ClientContext, grabs its area with Robot and writes it through ImageIO.
 * chooseScreenshotDir replaces screenshotDir and then asks ScreenshotIndex to reload.
 */
package gameclient;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class ScreenshotUtil {
    /**
     * saveScreenshot subtracts this value from the current time to throttle captures.
     */
    private static long lastCaptureTime = 0;
    public static String screenshotDir;
    public static int captureCount;
    /**
     * Holds twelve entries filled by the static initializer. They serve as dialog texts, a system
     * property key, a date pattern, a file-name suffix and an ImageIO format name.
     */
    private static final String[] lookupStrings;
    public static void saveScreenshot(String dirPath) throws IOException, AWTException {
        int count = captureCount;
        long time = System.currentTimeMillis() - lastCaptureTime;
        // With a zero count, a call made less than 1000 ms after the stored time does nothing. For
        // example, a stored time of 5000 and a current time of 5600 give 600, so the method
        // returns.
        if (count == 0) {
            if (time < 1000L) return;
            time = System.currentTimeMillis();
        }
        lastCaptureTime = time;
        File dir = new File(screenshotDir);

        // The directory is created here only while the count is zero.
        if (!dir.exists() && count == 0) {
            dir.mkdirs();
        }

        Window parent = ClientContext.getInstance().getWindow();
        Point p = parent.getLocationOnScreen();
        int x = (int) p.getX();
        int y = (int) p.getY();
        int width = parent.getWidth() - 2;  // capture area is two pixels smaller than the window
        int height = parent.getHeight() - 2;

        // The Robot is bound to the screen device that shows the window, and the rectangle is in
        // screen coordinates taken from getLocationOnScreen.
        BufferedImage image = new Robot(parent.getGraphicsConfiguration().getDevice()).createScreenCapture(new Rectangle(x, y, width, height));
        // The name is built from dirPath, the value of a system property, and the current time
        // formatted with the stored pattern.
        String f = dirPath + System.getProperty(lookupStrings[5]) + new SimpleDateFormat(lookupStrings[7]).format(new Date());
        File file = new File(f);

        int i = 2;
        while (true) {
            // An existing name gets the counter appended, and these digits accumulate: "x" becomes
            // "x2", then "x23". With a zero count the loop repeats until an unused name is found;
            // otherwise it stops after one append without writing.
            if (file.exists()) {
                f = f + "" + i + "";
                file = new File(f);
                i++;
                if (count != 0) break;
                continue;
            }

            // The suffix is added only after the existence check, so the loop above tested the
            // name without it.
            file = new File(file.getAbsolutePath() + lookupStrings[4]);
            file.createNewFile();
            ClientContext.getInstance().showStatus(lookupStrings[6] + screenshotDir + lookupStrings[8]);
            // The format name passed to ImageIO comes from the table, so the written encoding
            // depends on that entry.
            ImageIO.write(image, lookupStrings[9], file);
            break;
        }

        // The counter grows only while Settings.countCaptures is set, and any non-zero count
        // changes which branches all three methods take.
        if (Settings.countCaptures) {
            captureCount++;
        }
    }
    public static void openScreenshotDir() {
        int count = captureCount;
        File dir = new File(screenshotDir);
        // With a zero count, the directory is created if needed and opened. A failure to open
        // shows an error dialog whose title includes the path.
        if (count == 0) {
            if (!dir.exists()) {
                dir.mkdirs();
            }

            try {
                Desktop.getDesktop().open(dir);
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(ClientContext.getInstance(), lookupStrings[11], screenshotDir + lookupStrings[10], JOptionPane.ERROR_MESSAGE);
            }
        }

        if (count == 0) return;

        // This toggle runs only when the count is non-zero.
        Settings.countCaptures = !Settings.countCaptures;
    }

    public static void chooseScreenshotDir() {
        int count = captureCount;
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // If the dialog is cancelled, nothing changes and no message is shown.
        int retVal = fc.showOpenDialog(ClientContext.getInstance());
        if (retVal == JFileChooser.APPROVE_OPTION) {
            File f = fc.getSelectedFile();
            // With a zero count, the selection must be an existing directory; otherwise it falls
            // through to the error dialog below.
            if (count != 0 || f.isDirectory()) {
                screenshotDir = f.getAbsolutePath();
                JOptionPane.showMessageDialog(ClientContext.getInstance(), lookupStrings[3] + screenshotDir, lookupStrings[2], JOptionPane.PLAIN_MESSAGE);
                try {
                    ScreenshotIndex.reload();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(ClientContext.getInstance(), lookupStrings[0], lookupStrings[1], JOptionPane.ERROR_MESSAGE);
                    // With a non-zero count, a failed reload falls through and shows the error
                    // dialog a second time.
                    if (count == 0) return;
                }
            }
            JOptionPane.showMessageDialog(ClientContext.getInstance(), lookupStrings[0], lookupStrings[1], JOptionPane.ERROR_MESSAGE);
        }
    }

    static {
        String[] strings = new String[12];
        int index = 0;
        String s = "";
        // State -1 takes the first pass. Each case stores the transformed string into the current
        // slot, then moves to the next slot and state. The passes fill slots 0 through 11 in
        // order, and case 10 leaves the loop after slot 11.
        int state = -1;

        decode:
        while (true) {
            char[] chars = s.toCharArray();
            int length = chars.length;

            for (int i = 0; length > i; ++i) {
                char ch = chars[i];
                int key;
                // The key cycles through five values by position. Position 7 gives 7 % 5 = 2 and
                // so key 109. Applying the same XOR twice restores the original character.
                switch (i % 5) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 109;
                        break;
                    case 3:
                        key = 61;
                        break;
                    default:
                        key = 76;
                }

                chars[i] = (char) (ch ^ key);
            }

            // Interning makes equal results share one instance.
            s = (new String(chars)).intern();
            switch (state) {
                case 0:
                    strings[index] = s;
                    index = 2;
                    s = "";
                    state = 1;
                    break;
                case 1:
                    strings[index] = s;
                    index = 3;
                    s = "";
                    state = 2;
                    break;
                case 2:
                    strings[index] = s;
                    index = 4;
                    s = "";
                    state = 3;
                    break;
                case 3:
                    strings[index] = s;
                    index = 5;
                    s = "";
                    state = 4;
                    break;
                case 4:
                    strings[index] = s;
                    index = 6;
                    s = "";
                    state = 5;
                    break;
                case 5:
                    strings[index] = s;
                    index = 7;
                    s = "";
                    state = 6;
                    break;
                case 6:
                    strings[index] = s;
                    index = 8;
                    s = "";
                    state = 7;
                    break;
                case 7:
                    strings[index] = s;
                    index = 9;
                    s = "";
                    state = 8;
                    break;
                case 8:
                    strings[index] = s;
                    index = 10;
                    s = "";
                    state = 9;
                    break;
                case 9:
                    strings[index] = s;
                    index = 11;
                    s = "";
                    state = 10;
                    break;
                case 10:
                    strings[index] = s;
                    break decode;
                default:
                    strings[index] = s;
                    index = 1;
                    s = "";
                    state = 0;
            }
        }

        lookupStrings = strings;
        // The default directory is PathUtil's directory followed by a suffix transformed with the
        // same five-value key cycle.
        StringBuilder builder = (new StringBuilder()).append(PathUtil.getDirectory());
        char[] suffix = "".toCharArray();
        int suffixLength = suffix.length;

        for (int i = 0; suffixLength > i; ++i) {
            char ch = suffix[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 76;
            }

            suffix[i] = (char) (ch ^ key);
        }

        s = (new String(suffix)).intern();
        screenshotDir = builder.append(s).toString();
    }
}
