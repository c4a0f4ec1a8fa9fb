/*
 * Keeps a static list of the regular files found in the screenshot folder, rebuilt whenever reload
 * is called.
 */
package gameclient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The files in the screenshot folder.
 */
public final class ScreenshotIndex {

    static final List<File> files = new ArrayList<>();

    /**
     * Lists the screenshot folder again, after it changed.
     */
    public static void reload() throws IOException {
        File[] list = new File(ScreenshotUtil.screenshotDir).listFiles();
        // listFiles gives null when the path is not a readable folder. The path goes into the
        // exception and the old list is left as it was.
        if (list == null) {
            throw new IOException(ScreenshotUtil.screenshotDir);
        }
        // Cleared only after the listing succeeded; subfolders are skipped.
        files.clear();
        for (File file : list) {
            if (file.isFile()) {
                files.add(file);
            }
        }
    }

    private ScreenshotIndex() {
    }
}
