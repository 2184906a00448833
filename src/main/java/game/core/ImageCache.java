/*
 * Holds one shared image and loads images by path through ClassLoaderHelper, giving null when
 * loading throws. The constructor, loadImage and the image accessors first call ensureInitialized,
 * a one-time setup whose progress sits in initState and is guarded by the class object
 * ClassLoaderHelper returns: the first caller moves the state from 0 through 1 to 2 while other
 * threads wait. cleanup sets the image to null and the state back to 0, so setup runs again on the
 * next call.
 */
package game.core;

import javax.microedition.lcdui.Image;

import cleanup.ClassLoaderHelper;

public final class ImageCache {
    public static Image cachedImage;
    public static int initState;
    public static Thread initThread;

    public ImageCache() {
        ensureInitialized();
    }

    public static final Image loadImage(String path) {
        ensureInitialized();
        Image image = null;

        try {
            image = ClassLoaderHelper.loadImage(path, -93, 0);
        } catch (Exception e) {
            // a missing image yields null
        }

        return image;
    }

    public static final Image getCachedImage() {
        ensureInitialized();
        return cachedImage;
    }

    public static final void setCachedImage(Image image) {
        ensureInitialized();
        ImageCache.cachedImage = image;
    }

    // Lazy class initialization: state 0 = not started, 1 = running, 2 = done, 3 = failed.
    public static void ensureInitialized() {
        try {
            if (initState == 2) {
                return;
            }
            // The initializing thread itself returns here, so a call made during its own setup
            // does not wait on itself.
            if (initThread == Thread.currentThread()) {
                return;
            }
            Class classLock = ClassLoaderHelper.loadClass("game.core.ImageCache", -93, 0);
            synchronized (classLock) {
                // Other threads block while the state is 1 and are woken by notifyAll once it
                // leaves 1.
                while (initState == 1) {
                    try {
                        classLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (initState == 2) {
                    return;
                }
                if (initState == 3) {
                    // After a failed setup every later call throws; the outer catch passes this
                    // checked exception on through rethrow.
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            if (initState == 3) {
                synchronized (classLock) {
                    initThread = null;
                    classLock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (classLock) {
                initState = 2;
                classLock.notifyAll();
            }
            ClassLoaderHelper.markInit(23, -93, 0);
            initThread = null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void cleanup() {
        cachedImage = null;
        initState = 0;
        initThread = null;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged and the
        // caller's throw of the result never runs.
        throw (T) thrown;
    }
}
