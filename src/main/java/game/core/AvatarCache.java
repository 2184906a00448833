/*
 * Caches avatar images by short id in a Hashtable and stores small values in record stores.
 * getAvatar looks in the table first, then in a bundled /av/<id>.png resource, then in a record
 * store named avi<id>. If all three miss, it asks the network client for the avatar and stores a
 * placeholder with a null image. saveAvatar writes downloaded bytes under that same store name,
 * and the text and byte helpers reuse the same one-record read and write routines. Every public
 * entry point runs initClass first, which creates the table.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class AvatarCache
{

    private static Hashtable avatarTable;
    public static int initState;
    public static Thread initThread;

    public AvatarCache()
    {
        initClass();
    }

    public static AvatarImage getAvatar(short word0)
    {
        initClass();
        AvatarImage avatarimage;
        // Keys are boxed Shorts, which compare by value, so equal ids find the same entry.
        if((avatarimage = (AvatarImage)avatarTable.get(new Short(word0))) != null)
            return avatarimage;
        if((avatarimage = loadAvatarImage(word0)) != null)
        {
            avatarTable.put(new Short(word0), avatarimage);
        } else
        {
            // The placeholder goes into the table, so later getAvatar calls for this id return it
            // and send no further request.
            NetworkClient.getInstance().requestAvatar(word0);
            avatarimage = new AvatarImage();
            avatarimage.image = null;
            avatarimage.label = "\u0110ang t\u1EA3i";
            avatarimage.id = word0;
            avatarTable.put(new Short(word0), avatarimage);
        }
        return avatarimage;
    }

    public static void saveAvatar(AvatarImage avatarimage)
    {
        initClass();
        // The store name is avi plus the decimal id, e.g. id 12 gives avi12, the name
        // loadAvatarImage reads from.
        writeRecord("avi" + avatarimage.id, avatarimage.data);
    }

    private static AvatarImage loadAvatarImage(short word0)
    {
        Image image = null;
        try
        {
            // The path is built as /av/<id>.png, e.g. /av/12.png; a null image falls through to
            // the record store.
            image = ClassLoaderHelper.loadImage("/av/" + word0 + ".png", -93, 0);
        }
        catch(IOException ioexception) { }
        if(image != null)
        {
            AvatarImage avatarimage;
            (avatarimage = new AvatarImage()).id = word0;
            avatarimage.image = image;
            return avatarimage;
        }
        byte abyte0[] = readRecord("avi" + word0);
        try
        {
            // When readRecord returns null, the exception thrown here is caught and image stays
            // null.
            image = Image.createImage(abyte0, 0, abyte0.length);
        }
        catch(Exception exception) { }
        if(image != null)
        {
            AvatarImage avatarimage1;
            (avatarimage1 = new AvatarImage()).id = word0;
            avatarimage1.image = image;
            return avatarimage1;
        } else
        {
            // Null means neither the resource nor the store held an image; getAvatar then requests
            // it from the network.
            return null;
        }
    }

    /**
     * Opens the store without creating it and reads record 1 only; any failure, including a
     * missing store, gives null.
     */
    private static byte[] readRecord(String s)
    {
        RecordStore recordstore = null;
        try
        {
            recordstore = ClassLoaderHelper.openRecordStore(s, false, -93, 0);
            byte abyte0[] = recordstore.getRecord(1);
            recordstore.closeRecordStore();
            return abyte0;
        }
        catch(Exception exception1)
        {
            try { recordstore.closeRecordStore(); } catch(Exception exception) { }
            return null;
        }
    }

    /**
     * Overwrites record 1 when the store already has records, otherwise adds the first one, which
     * gets id 1 in a new store; failures are only printed.
     */
    private static void writeRecord(String s, byte abyte0[])
    {
        RecordStore recordstore = null;
        try
        {
            if((recordstore = ClassLoaderHelper.openRecordStore(s, true, -93, 0)).getNumRecords() > 0)
            {
                recordstore.setRecord(1, abyte0, 0, abyte0.length);
            } else
            {
                recordstore.addRecord(abyte0, 0, abyte0.length);
            }
            recordstore.closeRecordStore();
            return;
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
            try { recordstore.closeRecordStore(); } catch(Exception exception) { }
        }
    }

    public static void saveText(String s, String s1)
    {
        initClass();
        writeRecord(s, s1.getBytes());
    }

    public static String loadText(String s)
    {
        initClass();
        byte abyte0[];
        // A missing or unreadable store gives an empty string.
        if((abyte0 = readRecord(s)) == null)
            return "";
        else
            return new String(abyte0);
    }

    public static void saveByte(String s, int i)
    {
        initClass();
        byte abyte0[] = new byte[1];
        // Only the low 8 bits are kept: 300 is stored as 44.
        abyte0[0] = (byte)i;
        writeRecord(s, abyte0);
    }

    public static int loadByte(String s)
    {
        initClass();
        byte abyte0[];
        // A missing store gives 0; the byte comes back signed, so a saved 200 reads as -56.
        if((abyte0 = readRecord(s)) == null)
            return 0;
        else
            return abyte0[0];
    }

    public static final Hashtable getAvatarTable()
    {
        initClass();
        return avatarTable;
    }

    public static final void setAvatarTable(Hashtable hashtable)
    {
        initClass();
        avatarTable = hashtable;
    }

    public static void staticInit()
    {
        avatarTable = new Hashtable();
    }

    // Runs the static initializer once; other threads wait while it is running.
    public static void initClass()
    {
        try
        {
            if(initState == 2)
                return;
            if(initThread == Thread.currentThread())
                return;
            Class lock = ClassLoaderHelper.loadClass("game.core.AvatarCache", -93, 0);
            synchronized(lock)
            {
                while(initState == 1)
                {
                    try
                    {
                        lock.wait();
                    }
                    catch(InterruptedException interruptedexception) { }
                }
                if(initState == 2)
                    return;
                if(initState == 3)
                    throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try
            {
                staticInit();
            }
            catch(Exception exception)
            {
                initState = 3;
                exception.printStackTrace();
            }
            if(initState == 3)
            {
                synchronized(lock)
                {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized(lock)
            {
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(36, -93, 0);
            initThread = null;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    public static void cleanup()
    {
        // Dropping the table also drops cached placeholders, so avatars are looked up again after
        // the next initialization.
        avatarTable = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

}
