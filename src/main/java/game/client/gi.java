package game.client;

import javax.microedition.lcdui.Image;

import cleanup.ClassLoaderHelper;

public final class gi {
    
    public static final Image loadImage(final String resource) {
        ensureInit();
        Image image = null;
        try {
            image = ClassLoaderHelper.loadImageResource(resource, -93, 1);
        }
        catch (Exception ex) {}
        return image;
    }
    
    public static final Image getCachedImage() {
        ensureInit();
        return gi.cachedImage;
    }
    
    public static final void setCachedImage(final Image image) {
        ensureInit();
        gi.cachedImage = image;
    }
    
    public gi() {
        super();
        ensureInit();
    }
    
    // Marks the class as initialized once; other threads wait until that is done.
    public static void ensureInit() {
        try {
            if (gi.initState == 2) {
                return;
            }
            if (gi.initThread == Thread.currentThread()) {
                return;
            }
            final Class lock = ClassLoaderHelper.loadClass("xix.b.gi", -93, 1);
            synchronized (lock) {
                while (gi.initState == 1) {
                    try {
                        lock.wait();
                    }
                    catch (final InterruptedException e) {}
                }
            }
            if (gi.initState == 2) {
                return;
            }
            if (gi.initState == 3) {
                throw new Exception();
            }
            gi.initState = 1;
            gi.initThread = Thread.currentThread();
            if (gi.initState == 3) {
                synchronized (lock) {
                    gi.initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lock) {
                gi.initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInitialized(23, -93, 1);
            gi.initThread = null;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
   
    public static void cleanup() {
        gi.cachedImage = null;
        gi.initState = 0;
        gi.initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }




    public static int initState;

    public static Thread initThread;

    public static Image cachedImage;
}
