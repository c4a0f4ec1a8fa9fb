/*
 * Copies each numerically named file from one numbered folder under the client directory into the
 * in-memory archive with the same number, logging every outcome. loadArchive resolves and lists
 * the folder. For each entry, parseFileId accepts only names ending in a fixed suffix with an
 * integer before it, and readFileBytes loads the contents. The data then goes to
 * Client.getInstance().archives[index] and is read back to confirm the store. Every message comes
 * from the STRINGS table built in the static initializer.
 */
package gameclient;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ArchiveLoader {

    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;

    /**
     * index picks both the folder suffix and the archives slot. An index outside the archives
     * array throws inside the loop and is caught below.
     */
    public static void loadArchive(final int index) {
        final File folder = new File(PathUtil.getDirectory() + STRINGS [9] + index);
        if (!folder.exists()) {
            System.err.println(STRINGS [3] + folder.getAbsolutePath());
            return;
        }

        final File[] fileList = folder.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, and the method
        // then returns without the start or finish message.
        if (fileList == null) {
            return;
        }

        System.out.println(STRINGS [5] + index + "");

        try {
            for (final File file : fileList) {

                final int fileId = parseFileId(file.getName());
                if (fileId == -1) {
                    continue;
                }

                final byte[] data = readFileBytes(file.getAbsolutePath());

                // Empty files are skipped along with unreadable ones, since readFileBytes turns a
                // read failure into null.
                if (data == null || data.length <= 0) {
                    System.out.println(STRINGS [7] + fileId + "");
                    continue;
                }

                Client.getInstance().archives[index].putFile(fileId, data.length, data);

                // Reading the file back checks that putFile kept it.
                if (Client.getInstance().archives[index].getFile(fileId) == null) {
                    System.out.println(STRINGS [6] + fileId);
                } else {
                    System.out.println(STRINGS [8] + fileId);
                }
            }
        } catch (final Exception ex) {
            // One exception ends the whole loop, so later files are not loaded, yet the finish
            // message below is still printed.
            ex.printStackTrace();
            System.out.println(STRINGS [4] + index + "");
        }

        System.out.println(STRINGS [2] + index + "");
    }

    private static byte[] readFileBytes(final String filename) {
        byte[] data = null;
        try {
            data = Files.readAllBytes(Paths.get(filename));
        } catch (final IOException ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * For a name made of "12" plus the suffix, idText is "12" and the result is 12. A signed
     * prefix such as "-5" also parses. A name without the suffix, or with a non-numeric prefix,
     * yields -1.
     */
    private static int parseFileId(final String filenameInput) {
        int value = -1;
        if (filenameInput.endsWith(STRINGS [0])) {
            final String idText = filenameInput.replace(STRINGS [0], "");
            try {
                value = Integer.parseInt(idText);
            } catch (final NumberFormatException ex) {
                System.err.println(filenameInput + STRINGS [1]);
            }
        } else {
            System.err.println(filenameInput + STRINGS [1]);
        }
        return value;
    }

    /**
     * Ten-entry message table, filled once at class load.
     */
    private static final String[] STRINGS;
    static {
        final String[] decoded = new String[10];
        int index = 0;
        String text = "";
        int step = -1;
        // Trace: with step -1 and index 0, slot 0 is stored and index becomes 1, step 0. Each pass
        // then stores the next slot, and when step reaches 8 slot 9 has just been stored and the
        // table is published.
        while (true) {
            final char[] characters = text.toCharArray();
            final int length = characters.length;
            for (int i = 0; length > i; i++) {
                // Each character is XORed with one of five keys, chosen by its position mod 5.
                characters [i] = (char)(characters [i] ^ (switch (i % 5) {case 0 -> 99; case 1 -> 49; case 2 -> 39; case 3 -> 104; default -> 96;}));
            }
            text = (new String(characters)).intern();
            decoded [index] = text;
            if (step == 8) {
                STRINGS = decoded;
                break;
            }
            // each step fills the next slot of the table
            index = step + 2;
            text = "";
            step = step + 1;
        }
    }
}
