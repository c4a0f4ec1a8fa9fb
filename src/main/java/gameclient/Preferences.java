/*
 * Keeps two boolean options in static fields and stores them in a file under the client's install
 * directory. Both savePreferences and loadPreferences call ensureDirectory first. Save writes
 * optionOne then optionTwo with DataOutputStream, and load reads them back in that same order, so
 * the two sides must stay in step. Errors are only printed. A read that fails after the first
 * boolean leaves optionOne updated and optionTwo unchanged.
 */
package gameclient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Preferences
{

    public Preferences()
    {
    }

    public static void ensureDirectory()
    {
        File file = new File(ClientConfig.getInstallDirectory());
        boolean exists = file.exists();
        // The directory is made only when DEBUG_MODE is zero and it does not exist yet. mkdir
        // creates just the last level, and its result is ignored.
        if(Config.DEBUG_MODE != 0 || exists)
            return;
        file.mkdir();
    }

    public static void savePreferences()
    {
        ensureDirectory();
        // The path joins the install directory and fileName with no separator added here.
        try(DataOutputStream out = new DataOutputStream(new FileOutputStream(ClientConfig.getInstallDirectory() + fileName)))
        {
            out.writeBoolean(optionOne);
            out.writeBoolean(optionTwo);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void loadPreferences()
    {
        ensureDirectory();
        File file = new File(ClientConfig.getInstallDirectory() + fileName);
        // With no file present, both options keep their current values, false unless set since
        // class load.
        if(!file.exists())
            return;
        try(DataInputStream in = new DataInputStream(new FileInputStream(ClientConfig.getInstallDirectory() + fileName)))
        {
            optionOne = in.readBoolean();
            optionTwo = in.readBoolean();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Filled in the static block by XOR-ing each char with one of five keys chosen by position
     * modulo 5, then interned.
     */
    public static final String fileName;
    public static boolean optionOne;
    public static boolean optionTwo;

    static 
    {
        char chars[] = "".toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch(pos % 5)
            {
            case 0:
                key = 100;
                break;

            case 1:
                key = 109;
                break;

            case 2:
                key = 81;
                break;

            case 3:
                key = 123;
                break;

            default:
                key = 24;
                break;
            }
            chars[pos] ^= key;
        }
        fileName = (new String(chars)).intern();
        optionOne = false;
        optionTwo = false;
    }
}
