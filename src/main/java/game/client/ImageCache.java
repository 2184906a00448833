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
        return ImageCache.cachedImage;
    }
    
    public static final void setCachedImage(final Image image) {
        ensureInit();
        ImageCache.cachedImage = image;
    }
    
    public ImageCache() {
        super();
        ensureInit();
    }
    
    // Marks the class as initialized once; other threads wait until that is done.
    public static void ensureInit() {
        try {
            if (ImageCache.initState == 2) {
                return;
            }
            if (ImageCache.initThread == Thread.currentThread()) {
                return;
            }
            final Class lock = ClassLoaderHelper.loadClass("game.client.ImageCache", -93, 1);
            synchronized (lock) {
                while (ImageCache.initState == 1) {
                    try {
                        lock.wait();
                    }
                    catch (final InterruptedException e) {}
                }
                if (ImageCache.initState == 2) {
                    return;
                }
                if (ImageCache.initState == 3) {
                    throw new Exception();
                }
                ImageCache.initState = 1;
                ImageCache.initThread = Thread.currentThread();
            }
            if (ImageCache.initState == 3) {
                synchronized (lock) {
                    ImageCache.initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            synchronized (lock) {
                ImageCache.initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(23, -93, 1);
            ImageCache.initThread = null;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
   
    public static void cleanup() {
        ImageCache.cachedImage = null;
        ImageCache.initState = 0;
        ImageCache.initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }




    public static int initState;

    public static Thread initThread;

    public static Image cachedImage;
}
