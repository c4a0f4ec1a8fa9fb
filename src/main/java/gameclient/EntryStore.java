/*
 * Keeps one shared list of PlayerRecord objects and stores it in a single file under the client
 * install directory. addEntry and removeEntry rewrite the whole file through saveEntries each time
 * they change the list, while insertEntry and clearEntries change only memory. loadEntries appends
 * the file's records to whatever the list already holds, so calling it twice without clearEntries
 * in between doubles every record. The file holds a one-byte record count and then each record's
 * fields in a fixed order, and saveEntries and loadEntries must keep that order in step.
 */
package gameclient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryStore
{
    public static List getEntries()
    {
        return entries;
    }

    /**
     * Names are matched ignoring case. If a stored record matches, its count goes up by one, the
     * passed record is dropped and the file is saved. Otherwise a record with a non-empty name is
     * appended and saved.
     */
    public static void addEntry(final PlayerRecord record)
    {
        for(int i = 0; i < entries.size(); i++)
        {
            if(((PlayerRecord)entries.get(i)).name.equalsIgnoreCase(record.name))
            {
                ((PlayerRecord)entries.get(i)).count++;
                saveEntries();
                return;
            }
        }
        // This check comes after the search, so a blank name is never stored but still costs a
        // full scan of the list.
        if(record.name == null || record.name.length() <= 0)
        {
            return;
        }
        entries.add(record);
        saveEntries();
    }

    /**
     * Finds the record by the list's equality test, not by name. The file is rewritten only when
     * something was actually removed.
     */
    public static void removeEntry(final PlayerRecord record)
    {
        if(!entries.contains(record))
        {
            return;
        }
        entries.remove(record);
        saveEntries();
    }

    /**
     * Puts the record just before the first entry with the same name, ignoring case, so both stay
     * in the list. With no match nothing is added, and nothing is saved in either case.
     */
    public static void insertEntry(final PlayerRecord record)
    {
        for(int i = 0; i < entries.size(); i++)
        {
            if(((PlayerRecord)entries.get(i)).name.equalsIgnoreCase(record.name))
            {
                entries.add(i, record);
                break;
            }
        }
    }

    /**
     * The file keeps its old records until the next saveEntries call.
     */
    public static void clearEntries()
    {
        entries.clear();
    }

    /**
     * Returns the first record whose name equals the argument ignoring case, or null when none
     * does.
     */
    public static PlayerRecord findEntry(final String name)
    {
        final Iterator iterator = entries.iterator();
        while(iterator.hasNext())
        {
            final PlayerRecord record = (PlayerRecord)iterator.next();
            if(record.name.equalsIgnoreCase(name))
            {
                return record;
            }
        }
        return null;
    }

    public static void saveEntries()
    {
        if(entries == null)
        {
            return;
        }
        try(final DataOutputStream out = new DataOutputStream(new FileOutputStream(file)))
        {
            // The count takes one byte and loadEntries reads it unsigned, so the format holds 0 to
            // 255 records.
            out.writeByte(entries.size());
            for(int i = 0; i < entries.size(); i++)
            {
                final PlayerRecord record = (PlayerRecord)entries.get(i);
                out.writeUTF(record.name);
                out.writeUTF(record.text);
                // writeShort keeps the low 16 bits and loadEntries reads them back signed, giving
                // a range of -32768 to 32767.
                out.writeShort(record.count);
                out.writeBoolean(record.visible);
                out.writeBoolean(record.locked);
                out.writeBoolean(record.dirty);
                out.writeLong(record.timestamp);
                // level, index and maxAge each take a single byte.
                out.writeByte(record.level);
                out.writeBoolean(record.hidden);
                out.writeByte(record.index);
                out.writeByte(record.maxAge);
            }
        }
        catch(final Exception exception)
        {
            // I/O failures are printed and otherwise ignored, so callers cannot tell whether the
            // save worked.
            exception.printStackTrace();
        }
    }

    public static void loadEntries()
    {
        // With no file the list is left as it is.
        if(!file.exists())
        {
            return;
        }
        try(final DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            // Fields are read in exactly the order saveEntries writes them, and each must use the
            // matching width.
            final int count = in.readUnsignedByte();
            for(int i = 0; i < count; i++)
            {
                final String name = in.readUTF();
                final String text = in.readUTF();
                final short entryCount = in.readShort();
                final boolean visible = in.readBoolean();
                final boolean locked = in.readBoolean();
                final boolean dirty = in.readBoolean();
                final long timestamp = in.readLong();
                final byte level = in.readByte();
                final boolean hidden = in.readBoolean();
                final byte index = in.readByte();
                final byte maxAge = in.readByte();
                entries.add(new PlayerRecord(name, text, entryCount, visible, locked, dirty, timestamp, level, hidden, index, maxAge));
            }
        }
        catch(final Exception exception)
        {
            // If reading fails partway, the records already read stay in the list.
            exception.printStackTrace();
        }
    }

    /**
     * getEntries hands out this live list rather than a copy, so outside changes skip saveEntries.
     */
    public static List entries = new LinkedList();
    public static final File file;


    /**
     * Builds the file name by XORing each character with one of five keys picked by its position
     * modulo 5, then appends it to the install directory path.
     */
    static
    {

        String string = "";
        char[] chars = string.toCharArray();
        int i = chars.length;
        for (int j = 0; i > j; j++)
        {
            chars[j] = (char) (chars[j] ^ switch (j % 5) {
                case 0 -> '5';
                case 1 -> '\030';
                case 2 -> ')';
                case 3 -> '\r';
                default -> '\002';
            });
        }
        string = (new String(chars)).intern();

        file = new File(ClientConfig.getInstallDirectory() + string);
    }
}
