/*
 * Keeps one shared image and loads images by resource name through ClassLoaderHelper, giving null
 * when loading throws. Every static method and the constructor first call ensureInit, a one-time
 * guard on initState: 0 not started, 1 running, 2 done, 3 failed. cleanup resets the image and the
 * guard so the setup runs again.
 */
package game.client;

import javax.microedition.lcdui.Image;

import cleanup.ClassLoaderHelper;

public final class ImageCache {
    
    public static final Image loadImage(final String resource) {
        ensureInit();
        Image image = null;
        try {
            image = ClassLoaderHelper.loadImage(resource, -93, 1);
        }
        catch (Exception ex) {}
        return image;
    }
    
    public static final Image getCachedImage() {
        ensureInit();
        return cachedImage;
    }
    
    public static final void setCachedImage(final Image image) {
        ensureInit();
        cachedImage = image;
    }
    
    public ImageCache() {
        super();
        ensureInit();
    }
    
    // Marks the class as initialized once; other threads wait until that is done.
    public static void ensureInit() {
        try {
            // Done, or re-entered by the thread already setting up: return at once without
            // locking.
            if (initState == 2) {
                return;
            }
            if (initThread == Thread.currentThread()) {
                return;
            }
            // The Class object of this type is the monitor; other threads wait on it while
            // initState is 1 and wake on notifyAll.
            final Class lock = ClassLoaderHelper.loadClass("game.client.ImageCache", -93, 1);
            synchronized (lock) {
                while (initState == 1) {
                    try {
                        lock.wait();
                    }
                    catch (final InterruptedException e) {}
                }
                if (initState == 2) {
                    return;
                }
                // A failed earlier setup makes every later call throw.
                if (initState == 3) {
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            if (initState == 3) {
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            // Setting state 2 under the lock and waking the waiters lets blocked threads return.
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(23, -93, 1);
            initThread = null;
        }
        catch (Throwable thrown) {
            // Checked exceptions pass out unwrapped: rethrow's cast is unchecked, so the object
            // keeps its own type.
            throw rethrow(thrown);
        }
    }
   
    public static void cleanup() {
        cachedImage = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }




    public static int initState;

    public static Thread initThread;

    public static Image cachedImage;
}
