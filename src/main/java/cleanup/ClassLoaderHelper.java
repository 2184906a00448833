/*
 * Runtime services shared by both builds: the class object that guards each class's lazy init,
 * the record of which classes finished that init (so a restart can reset them), resources, images
 * and record stores. The suite and midlet numbers name the build that asks.
 */
package cleanup;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ClassLoaderHelper {

    public static final PrintStream out = System.out;

    /** Per MIDlet, the CleanupDispatcher indices of the classes whose statics are set up. */
    private static final Vector[] initialized = { new Vector(), new Vector() };

    public static Class loadClass(String name, int suite, int midlet) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(name);
        }
    }

    public static void markInit(int index, int suite, int midlet) {
        synchronized (initialized) {
            Integer key = new Integer(index);
            if (!initialized[midlet].contains(key)) {
                initialized[midlet].addElement(key);
            }
        }
    }

    /** Hands back and forgets the indices that markInit recorded for the MIDlet. */
    static int[] takeInitialized(int midlet) {
        synchronized (initialized) {
            int[] indices = new int[initialized[midlet].size()];
            for (int i = 0; i < indices.length; i++) {
                indices[i] = ((Integer) initialized[midlet].elementAt(i)).intValue();
            }
            initialized[midlet].removeAllElements();
            return indices;
        }
    }

    public static Image loadImage(String path, int suite, int midlet) throws java.io.IOException {
        return Image.createImage(path);
    }

    public static InputStream openResource(Class owner, String path, int suite, int midlet) {
        return ClassLoaderHelper.class.getResourceAsStream(path);
    }

    public static RecordStore openRecordStore(String name, boolean create, int suite, int midlet) throws RecordStoreException {
        return RecordStore.openRecordStore(name, create);
    }
}
