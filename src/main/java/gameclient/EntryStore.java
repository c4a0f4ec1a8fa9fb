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
        if(record.name == null || record.name.length() <= 0)
        {
            return;
        }
        entries.add(record);
        saveEntries();
    }

    public static void removeEntry(final PlayerRecord record)
    {
        if(!entries.contains(record))
        {
            return;
        }
        entries.remove(record);
        saveEntries();
    }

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

    public static void clearEntries()
    {
        entries.clear();
    }

    public static PlayerRecord findEntry(final String s)
    {
        final Iterator iterator = entries.iterator();
        while(iterator.hasNext())
        {
            final PlayerRecord sound = (PlayerRecord)iterator.next();
            if(sound.name.equalsIgnoreCase(s))
            {
                return sound;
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
        try(final DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file)))
        {
            dataoutputstream.writeByte(entries.size());
            for(int i = 0; i < entries.size(); i++)
            {
                final PlayerRecord sound = (PlayerRecord)entries.get(i);
                dataoutputstream.writeUTF(sound.name);
                dataoutputstream.writeUTF(sound.text);
                dataoutputstream.writeShort(sound.count);
                dataoutputstream.writeBoolean(sound.visible);
                dataoutputstream.writeBoolean(sound.locked);
                dataoutputstream.writeBoolean(sound.dirty);
                dataoutputstream.writeLong(sound.timestamp);
                dataoutputstream.writeByte(sound.level);
                dataoutputstream.writeBoolean(sound.hidden);
                dataoutputstream.writeByte(sound.index);
                dataoutputstream.writeByte(sound.maxAge);
            }
        }
        catch(final Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void loadEntries()
    {
        if(!file.exists())
        {
            return;
        }
        try(final DataInputStream datainputstream = new DataInputStream(new FileInputStream(file)))
        {
            final int count = datainputstream.readUnsignedByte();
            for(int i = 0; i < count; i++)
            {
                final String name = datainputstream.readUTF();
                final String text = datainputstream.readUTF();
                final short entryCount = datainputstream.readShort();
                final boolean visible = datainputstream.readBoolean();
                final boolean locked = datainputstream.readBoolean();
                final boolean dirty = datainputstream.readBoolean();
                final long timestamp = datainputstream.readLong();
                final byte level = datainputstream.readByte();
                final boolean hidden = datainputstream.readBoolean();
                final byte index = datainputstream.readByte();
                final byte maxAge = datainputstream.readByte();
                entries.add(new PlayerRecord(name, text, entryCount, visible, locked, dirty, timestamp, level, hidden, index, maxAge));
            }
        }
        catch(final Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static List entries = new LinkedList();
    public static final File file;


    static
    {

        String string = "";
        char[] chars = string.toCharArray();
        int i = chars.length;
        for (int j = 0; i > j; j++)
        {
            char c = chars[j];
            chars[j] = (char) (c ^ switch (j % 5) {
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
