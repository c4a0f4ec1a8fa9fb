/*
 * Holds COUNT names decoded when the class loads, plus a FLAGS array with one entry per name in
 * which only the last is false.
 */
package gameclient;

public final class Constants {
    /**
     * Must equal the number of encoded strings, because the loop indexes decoded by
     * encoded.length; a larger table would overflow, a smaller one would leave nulls.
     */
    public final static int COUNT = 25;
    public final static String[] NAMES;
    public final static boolean[] FLAGS = {
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true, 
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            true,
            false
    };

    // decodes the XOR-encoded name table
    static {
        java.lang.String[] encoded = {
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", ""
        };
        java.lang.String[] decoded = new java.lang.String[COUNT];
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                // The key depends only on index modulo 5, so the same position in every string
                // uses the same key; e.g. index 7 takes the remainder-2 key.
                chars[pos] ^= pos % 5 == 0 ? 100
                        : pos % 5 == 1 ? 88
                                : pos % 5 == 2 ? 29
                                        : pos % 5 == 3 ? 7 : 121;
            }
            decoded[slot] = new java.lang.String(chars).intern();
        }
        NAMES = decoded;
    }
}
