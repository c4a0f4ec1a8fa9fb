/*
 * Writes a gzip-compressed cache file to CacheState.cacheFile as a flat run of tagged records.
 * saveCache first walks the tree under PathUtil.getDirectory() plus folderName and writes one
 * record for each regular file, then adds one record for each entry in CacheState.entries. Each
 * record has six fields in a fixed order, and each field starts with a one-byte FieldTag opcode:
 * ID, NAME, OFFSET_X, OFFSET_Y, DATA_LENGTH, DATA_BLOCK. folderName is set once, by the static
 * initializer, before any path is built.
 */
package gameclient;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

public class CacheWriter {
    
    /**
     * Folder appended to PathUtil.getDirectory() both for the walk and for stripping the prefix
     * off each file path.
     */
    private final static String folderName;

    public static void saveCache() {
        // try-with-resources closes the chain, which also writes the gzip trailer; any IOException
        // is rethrown as UncheckedIOException.
        try (DataOutputStream dos = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(CacheState.cacheFile)))) {
            writeFiles(PathUtil.getDirectory() + folderName, dos);
            for (CacheEntry entry : CacheState.entries) {
                dos.writeByte(FieldTag.ID.getOpCode());
                dos.writeInt(entry.getId());
                dos.writeByte(FieldTag.NAME.getOpCode());
                dos.writeUTF(entry.getName());
                dos.writeByte(FieldTag.OFFSET_X.getOpCode());
                dos.writeInt(entry.getOffsetX());
                dos.writeByte(FieldTag.OFFSET_Y.getOpCode());
                dos.writeInt(entry.getOffsetY());
                dos.writeByte(FieldTag.DATA_LENGTH.getOpCode());
                // The length goes before the block because write adds no length of its own, so a
                // reader needs it to know how many raw bytes follow.
                dos.writeInt(entry.getData().length);
                dos.writeByte(FieldTag.DATA_BLOCK.getOpCode());
                dos.write(entry.getData(), 0, entry.getData().length);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes records depth-first in listFiles order, which is not sorted; disk files always get ID
     * 1 and zero offsets.
     */
    private static void writeFiles(String path, DataOutputStream dos) {
        File[] files = new File(path).listFiles();
        // listFiles returns null when the path is missing or is not a directory, so such a folder
        // adds nothing.
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory()) {
                writeFiles(f.getAbsolutePath(), dos);
                continue;
            }
            String fileName = f.getAbsolutePath();
            // Cuts the root plus separator off the absolute path, which assumes the file lies
            // under that root; e.g. root "/a/b" and file "/a/b/x/y.png" give "x/y.png".
            String relativePath = fileName.substring((PathUtil.getDirectory() + folderName + File.separator).length());
            String name = relativePath.substring(0, relativePath.indexOf("")).replace("", "").toLowerCase();
            byte[] fileData = FileStore.read(fileName);
            try {
                dos.writeByte(FieldTag.ID.getOpCode());
                dos.writeInt(1);
                dos.writeByte(FieldTag.NAME.getOpCode());
                dos.writeUTF(name);
                dos.writeByte(FieldTag.OFFSET_X.getOpCode());
                dos.writeInt(0);
                dos.writeByte(FieldTag.OFFSET_Y.getOpCode());
                dos.writeInt(0);
                dos.writeByte(FieldTag.DATA_LENGTH.getOpCode());
                dos.writeInt(fileData.length);
                dos.writeByte(FieldTag.DATA_BLOCK.getOpCode());
                dos.write(fileData, 0, fileData.length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // decodes the XOR-encoded folder name
    static {
        java.lang.String encoded = "";
            int pos = -1;
            int length = (encoded = encoded.intern()).toCharArray().length;
            char[] chars = encoded.toCharArray();
            // Each char is XORed in place with one of five keys, chosen by its index modulo 5; the
            // result is interned.
            for (; length > ++pos; chars[pos] ^= pos % 5 == 0 ? 10
                    : pos % 5 == 1 ? 122
                            : pos % 5 == 2 ? 86
                                    : pos % 5 == 3 ? 1 : 30);
            folderName = new java.lang.String(chars).intern();
    }
}
