/*
 * Saves and loads a small key-value text file holding the client's display mode, width and height,
 * plus a saved index. A static initializer first builds a file name, a second name and an
 * eleven-entry string table, and from that table the config directory path. save() creates the
 * directory when needed, builds the file path and hands it to writeConfig. load() checks the
 * directory and the ClientContext skipConfig flag before readConfig parses the file into
 * savedIndex and savedSize. Results reach other code only through these public static fields, and
 * readConfig leaves them untouched for keys it does not find.
 */
package gameclient;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ConfigFileManager {
    /**
     * Set by readConfig only when a positive width is read together with a positive height;
     * otherwise it keeps its earlier value, which is null until first set.
     */
    public static Dimension savedSize;
    /**
     * Read once at the start of each method here, and it changes which existence and skipConfig
     * checks that method performs.
     */
    public static boolean disabled;
    /**
     * Stays 0 until readConfig reads its key.
     */
    public static int savedIndex;
    private static String backupName;
    private static final String[] strings;
    private static String fileName;
    /**
     * Built once in the static initializer from two system properties and a table entry; every
     * file path here starts from it.
     */
    private static final File configDir;

    static {
        // Decodes the XOR-obfuscated string table.
        String[] tmp = new String[11];
        // pos is the next slot of tmp to fill, and xorIndex selects the switch case and so where
        // each decoded string goes.
        int pos = 0;
        String encrypted = "";
        // Starting at 10 sends the first two passes to fileName and backupName. The default case
        // then fills slot 0, and cases 0 through 9 fill slots 1 through 10.
        int xorIndex = 10;
        while (true) {
            char[] chars = encrypted.toCharArray();
            for (int attempt = 0, ctrLength = chars.length; ctrLength > attempt; ++attempt) {
                // Each character is XORed with one of five keys picked by its position modulo 5,
                // so positions 0, 5 and 10 share a key.
                chars[attempt] = (char) (chars[attempt] ^ ((attempt % 5) != 0 ? ((attempt % 5) != 1 ? ((attempt % 5) != 2 ? ((attempt % 5) != 3 ? 76 : 98) : 80) : 2) : 69));
            }
            String decodedString = new String(chars).intern();
            switch (xorIndex) {
                case 0:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 2;
                    xorIndex = 1;
                    continue;
                case 1:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 3;
                    xorIndex = 2;
                    continue;
                case 2:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 4;
                    xorIndex = 3;
                    continue;
                case 3:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 5;
                    xorIndex = 4;
                    continue;
                case 4:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 6;
                    xorIndex = 5;
                    continue;
                case 5:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 7;
                    xorIndex = 6;
                    continue;
                case 6:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 8;
                    xorIndex = 7;
                    continue;
                case 7:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 9;
                    xorIndex = 8;
                    continue;
                case 8:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 10;
                    xorIndex = 9;
                    continue;
                case 9:
                    tmp[pos] = decodedString;
                    strings = tmp;
                    // Reached only after slot 10 is filled, so strings is complete here. The path
                    // joins the value of property strings[9], the value of property strings[1],
                    // and strings[10].
                    configDir = new File(System.getProperty(strings[9]) + System.getProperty(strings[1]) + strings[10]);
                    break;
                case 10:
                    fileName = decodedString;
                    encrypted = "";
                    xorIndex = 11;
                    continue;
                case 11:
                    backupName = decodedString;
                    encrypted = "";
                    xorIndex = -1;
                    continue;
                default:
                    tmp[pos] = decodedString;
                    encrypted = "";
                    pos = 1;
                    xorIndex = 0;
                    continue;
            }
            // Only case 9 leaves the switch with break, and this break then ends the loop.
            break;
        }
    }

    public ConfigFileManager() {
    }

    /**
     * When disabled, directory creation is skipped and the directory File itself goes to
     * writeConfig; afterwards Settings.saveToggle is flipped.
     */
    public static void save() throws IOException {
        boolean isDisabled = disabled;
        if (!isDisabled && !configDir.exists()) {
            configDir.mkdirs();
        }
        // The path joins the directory, the value of system property strings[1], and fileName, the
        // same way load builds it.
        File configFile = isDisabled ? configDir : new File(configDir.getAbsolutePath() + System.getProperty(ConfigFileManager.strings[1]) + fileName);
        ConfigFileManager.writeConfig(configFile);
        if (isDisabled) {
            Settings.saveToggle = !Settings.saveToggle;
        }
    }

    /**
     * Outside the disabled path, nothing is read unless the directory exists and ClientContext's
     * skipConfig is false.
     */
    public static void load() throws IOException {
        boolean skip = configDir.exists();
        boolean isDisabled = disabled;
        if (!isDisabled) {
            if (!skip) {
                return;
            }
            skip = ClientContext.getInstance().skipConfig;
        }
        if (!skip) {
            File configFile = new File(configDir.getAbsolutePath() + System.getProperty(ConfigFileManager.strings[1]) + fileName);
            ConfigFileManager.readConfig(configFile);
        }
    }

    /**
     * Makes sure the file exists, creating an empty one if needed, then overwrites it with three
     * key-value lines taken from Client. If skipConfig is set, it writes nothing.
     */
    private static void writeConfig(File file) throws IOException {
        boolean isDisabled = disabled;
        boolean ready = ClientContext.getInstance().skipConfig;
        if (!isDisabled) {
            if (ready) {
                return;
            }
            ready = file.exists();
            if (!ready) {
                ready = file.createNewFile();
            }
        }
        if (!ready) {
            // Reached when createNewFile returned false; the message is printed and no exception
            // is thrown.
            System.err.println(ConfigFileManager.strings[0] + file.getAbsolutePath());
            return;
        }
        // FileWriter truncates the file, so earlier contents are replaced rather than appended.
        FileWriter fw = new FileWriter(file);
        BufferedWriter bw = new BufferedWriter(fw);
        bw.write(ConfigFileManager.strings[8] + Client.getInstance().displayMode);
        bw.newLine();
        bw.write(ConfigFileManager.strings[7] + Client.getInstance().getDisplayWidth());
        bw.newLine();
        // No newline follows this last line.
        bw.write(ConfigFileManager.strings[6] + Client.getInstance().getDisplayHeight());
        bw.close();
    }

    /**
     * Scans every line, keeps the last value seen for each of three keys, and only then decides
     * whether to publish a size.
     */
    private static void readConfig(File file) throws IOException {
        String key;
        String value;
        int w = 0;
        int h = 0;
        boolean isDisabled = disabled;
        if (!file.exists()) {
            return;
        }
        try (FileReader fr = new FileReader(file); BufferedReader br = new BufferedReader(fr)) {
            String line;
            while ((line = br.readLine()) != null) {
                // String.split treats strings[5] as a regular expression. Parts beyond the second
                // are ignored, so a line with two separators keeps only the text between them as
                // the value.
                String[] kv = line.split(ConfigFileManager.strings[5]);
                // A line without the separator gives one part and is skipped, which keeps kv[1]
                // from going out of bounds.
                if (!isDisabled && kv.length < 2) {
                    continue;
                }
                key = kv[0];
                value = kv[1];
                boolean isIndex = key.equals(ConfigFileManager.strings[4]);
                if (isDisabled) {
                    h = isIndex ? 1 : 0;
                    break;
                }
                if (isIndex) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric value; the
                    // exception leaves this method, and the try block still closes the reader.
                    // Example: a value of 5 is out of range and becomes 1.
                    savedIndex = Integer.valueOf(value);
                    // Only 0..2 are accepted; anything else falls back to 1.
                    if (savedIndex < 0 || savedIndex > 2) {
                        savedIndex = 1;
                    }
                } else if (key.equals(ConfigFileManager.strings[3])) {
                    w = Integer.valueOf(value);
                } else if (key.equals(ConfigFileManager.strings[2])) {
                    h = Integer.valueOf(value);
                }
            }
        }
        // Example: width 800 with no height line leaves h at 0, so savedSize stays unchanged.
        if (w > 0 && (isDisabled || h > 0)) {
            savedSize = new Dimension(w, h);
        }
    }

    /**
     * Does the same readiness check as writeConfig, then opens and closes a FileOutputStream. That
     * leaves the file existing with zero length.
     */
    private static void createEmptyFile(File file) throws IOException {
        boolean isDisabled = disabled;
        boolean ready = ClientContext.getInstance().skipConfig;
        if (!isDisabled) {
            if (ready) {
                return;
            }
            ready = file.exists();
            if (!ready) {
                ready = file.createNewFile();
            }
        }
        if (!ready) {
            System.err.println(ConfigFileManager.strings[0] + file.getAbsolutePath());
            return;
        }
        DataOutputStream output = new DataOutputStream(new FileOutputStream(file));
        output.close();
    }
}
