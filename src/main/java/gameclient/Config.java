/*
 * Instance settings for the cache folder and the size its main file must reach. Also holds two
 * static flags and a greedy word-wrap helper that measures with a Font2.
 */
package gameclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's settings.
 */
public final class Config {

    public static int DEBUG_MODE;
    public static boolean disabled;

    // the cache folder under the base directory, and the size its main file must reach
    public String cacheDirectory = ClientConfig.cacheFolder;
    public long mainCacheSize;

    public String getCacheDirectory() {
        return cacheDirectory;
    }

    public long getMainCacheSize() {
        return mainCacheSize;
    }

    /**
     * Breaks text at its spaces into lines no wider than width; a longer word keeps a line of its own.
     */
    public static String[] wrapText(Font2 font, String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        // Splitting on single spaces keeps the empty words that repeated spaces make, and an empty
        // text gives one empty line.
        for (String word : text.split(" ")) {
            String next = line.isEmpty() ? word : line + " " + word;
            // A word never leaves an empty line, so a word wider than width stays whole. Example:
            // if "one two" fits, "one two three" wraps into "one two" and "three".
            if (!line.isEmpty() && font.getWidth(next) > width) {
                lines.add(line);
                line = word;
            } else {
                line = next;
            }
        }
        lines.add(line);
        return lines.toArray(new String[0]);
    }
}
