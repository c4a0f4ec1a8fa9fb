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

    public static void unzip(String s, String s1)
        throws IOException
    {
        boolean flag = Settings.stopped;
        File file = new File(s);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(new FileInputStream(file));
        try(ZipInputStream zipinputstream = new ZipInputStream(bufferedinputstream))
        {
            ZipEntry zipentry;
            while((zipentry = zipinputstream.getNextEntry()) != null) 
            {
                if(flag)
                    return;
                boolean flag2 = zipentry.isDirectory();
                if(!flag)
                {
                    if(flag2)
                    {
                        (new File(entryPath(s1, zipentry.getName()))).mkdir();
                        if(!flag)
                            continue;
                    }
                    flag2 = zipentry.getName().equals(s);
                }
                // an entry named like the archive path is written inside the target like the others
                // and ends extraction
                if(flag2)
                {
                    writeEntry(zipinputstream, entryPath(s1, zipentry.getName()));
                    if(!flag)
                        break;
                }
                writeEntry(zipinputstream, entryPath(s1, zipentry.getName()));
                if(flag)
                    break;
            }
        }
    }

    private static String entryPath(String s1, String name)
        throws IOException
    {
        Path path = Paths.get(name).normalize();
        if(path.isAbsolute() || path.getRoot() != null || path.startsWith(".."))
            throw new IOException("Entry outside of target directory: " + name);
        return s1 + name;
    }

    private static void writeEntry(ZipInputStream zipinputstream, String s)
        throws IOException
    {
        boolean flag = Settings.stopped;
        try(BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(s)))
        {
            byte abyte0[] = new byte[BUFFER_SIZE];
            int j;
            while((j = zipinputstream.read(abyte0)) != -1) 
            {
                bufferedoutputstream.write(abyte0, 0, j);
                if(flag)
                    return;
            }
        }
    }

    private static final int BUFFER_SIZE = 1024;
}
