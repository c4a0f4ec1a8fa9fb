/*
 * Extracts a zip archive into a target directory. unzip walks the entries in order: directory
 * entries get a mkdir and file entries go to writeEntry, which copies the current entry's bytes in
 * BUFFER_SIZE chunks. Each name is checked by entryPath before anything is created. unzip reads
 * Settings.stopped once at its start and writeEntry reads it once per call, so a change made
 * during extraction only affects later writeEntry calls.
 */
package gameclient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor
{

    private ZipExtractor()
    {
    }

    public static void unzip(String zipPath, String targetDir)
        throws IOException
    {
        // If stopped is already true, the archive is still opened but the loop returns at the
        // first entry without writing anything.
        boolean stopped = Settings.stopped;
        try(ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(new File(zipPath)))))
        {
            ZipEntry entry;
            // getNextEntry also moves the stream to that entry's data, which writeEntry then reads
            // until the entry ends.
            while((entry = zip.getNextEntry()) != null) 
            {
                if(stopped)
                    return;
                boolean directoryOrArchive = entry.isDirectory();
                if(!stopped)
                {
                    // A directory entry only gets a mkdir, which creates one level and ignores
                    // failure. With stopped false the loop then continues, so no file is written
                    // for it.
                    if(directoryOrArchive)
                    {
                        (new File(entryPath(targetDir, entry.getName()))).mkdir();
                        if(!stopped)
                            continue;
                    }
                    directoryOrArchive = entry.getName().equals(zipPath);
                }
                // an entry named like the archive path is written inside the target like the others
                // and ends extraction
                if(directoryOrArchive)
                {
                    writeEntry(zip, entryPath(targetDir, entry.getName()));
                    if(!stopped)
                        break;
                }
                // Ordinary file entries are written here. Since stopped is false at this point,
                // the loop goes on to the next entry.
                writeEntry(zip, entryPath(targetDir, entry.getName()));
                if(stopped)
                    break;
            }
        }
    }

    /**
     * Rejects names whose normalized form is absolute, has a root or begins with "..". For example
     * "a/../../b" normalizes to "../b" and throws, while "a/./b" passes. The returned path is
     * targetDir followed directly by the raw name, with no separator added.
     */
    private static String entryPath(String targetDir, String name)
        throws IOException
    {
        Path path = Paths.get(name).normalize();
        if(path.isAbsolute() || path.getRoot() != null || path.startsWith(".."))
            throw new IOException("Entry outside of target directory: " + name);
        return targetDir + name;
    }

    private static void writeEntry(ZipInputStream zip, String path)
        throws IOException
    {
        boolean stopped = Settings.stopped;
        // FileOutputStream creates or truncates the file, and it throws if the parent directory
        // does not exist yet.
        try(BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(path)))
        {
            byte buffer[] = new byte[BUFFER_SIZE];
            int count;
            // read returns -1 at the end of the current entry, not at the end of the whole
            // archive.
            while((count = zip.read(buffer)) != -1) 
            {
                out.write(buffer, 0, count);
                // When stopped was true on entry, this returns after the first chunk;
                // try-with-resources still closes the output stream.
                if(stopped)
                    return;
            }
        }
    }

    private static final int BUFFER_SIZE = 1024;
}
