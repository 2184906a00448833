/*
 * Animated splash that draws one 71x51 band of a vertical sprite sheet, centered on a black
 * screen. It steps a frame counter on each update and moves to the next screen after frame 51. Its
 * static fields sit behind initClass, a once-only initializer that runs BaseScreen's initializer
 * first and then loads the image. The constructor and every accessor call it before touching
 * state, and cleanup returns everything to the uninitialized state.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen
{

    private static int frame;
    private static int spriteRow;
    private static Image splashImage;
    /**
     * Init state: 0 not started, 1 running, 2 done, 3 failed; initThread is the thread running the
     * initializer.
     */
    public static int initState;
    public static Thread initThread;

    public SplashScreen()
    {
        initClass();
    }

    public final void update()
    {
        // Frames 0 to 3 pick rows 0 to 3 and frames 4 to 46 keep row 3. Frames 47 to 51 count down
        // from row 3 to row -1, which render skips.
        if(frame < 4)
            spriteRow = frame;
        // From frame 52 the image is released and the navigator advances; frame keeps growing, so
        // any later update repeats this step.
        if(frame > 51)
        {
            splashImage = null;
            GameUi.getNavigator().showNext();
        } else
        if(frame > 46)
            spriteRow = 4 - (frame - 46);
        GameUi.setScreenWidth(GameUi.getDisplay().getWidth());
        GameUi.setScreenHeight(GameUi.getDisplay().getHeight());
        frame++;
    }

    public final void render(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, GameUi.getScreenWidth(), GameUi.getScreenHeight());
        // The band is centered on screen; the row times 51 gives its top edge in the sheet.
        if(splashImage != null && spriteRow >= 0)
            g.drawRegion(splashImage, 0, spriteRow * 51, 71, 51, 0, GameUi.getScreenWidth() >> 1, GameUi.getScreenHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
    }

    public static final int getFrame()
    {
        initClass();
        return frame;
    }

    public static final void setFrame(int i)
    {
        initClass();
        frame = i;
    }

    public static final int getSpriteRow()
    {
        initClass();
        return spriteRow;
    }

    public static final void setSpriteRow(int i)
    {
        initClass();
        spriteRow = i;
    }

    public static final Image getSplashImage()
    {
        initClass();
        return splashImage;
    }

    public static final void setSplashImage(Image image)
    {
        initClass();
        splashImage = image;
    }

    public static void staticInit()
    {
        try
        {
            // A failed load is only printed, leaving splashImage null, so render draws just the
            // black fill.
            splashImage = ClassLoaderHelper.loadImage("/lg.png", -93, 0);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    // Runs the static initializer once; other threads wait while it is running.
    public static void initClass()
    {
        try
        {
            if(initState == 2)
                return;
            // The initializing thread returns at once, so nested calls made during staticInit do
            // not wait on themselves.
            if(initThread == Thread.currentThread())
                return;
            Class lock = ClassLoaderHelper.loadClass("game.core.SplashScreen", -93, 0);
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
                // After a failed attempt, every later call throws.
                if(initState == 3)
                    throw new Exception();
                initState = 1;
                initThread = Thread.currentThread();
            }
            try
            {
                BaseScreen.initClass();
                staticInit();
            }
            catch(Exception exception)
            {
                initState = 3;
                exception.printStackTrace();
            }
            // Waiters are woken before the throw, so they see state 3 and fail too.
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
            ClassLoaderHelper.markInit(31, -93, 0);
            initThread = null;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    public static void cleanup()
    {
        frame = 0;
        spriteRow = 0;
        splashImage = null;
        initState = 0;
        initThread = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

}
