/*
 * Base of every screen of the main canvas: a title, the two soft-key items and the keys that fire
 * them. Its static state is the shared tick count that the canvas loop advances and that table
 * events set back to zero (clear / refreshScreen), so the turn timer starts again.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends Painter {

    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;

    public static int tick;

    public String title = "";
    public MenuItem leftItem;
    public MenuItem rightItem;

    protected BaseScreen() {
        initClass();
    }

    /** Makes this the screen the canvas shows. */
    public void show() {
        GameUi.setCurrentScreen(this);
    }

    public void update() {
    }

    /** Soft keys fire their items; screens override for the other keys and call this. */
    public void keyPressed(int keyCode, int gameAction) {
        if (keyCode == SOFT_LEFT && leftItem != null) {
            leftItem.action.execute();
        } else if (keyCode == SOFT_RIGHT && rightItem != null) {
            rightItem.action.execute();
        }
    }

    /** Title bar at the top; returns the y where the content starts. */
    protected final int drawTitle(Graphics g) {
        int w = GameUi.getScreenWidth();
        int h = FontRenderer.getBoldFont().getHeight();
        g.setColor(0x003366);
        g.fillRect(0, 0, w, h + 4);
        g.setColor(0xFFFFFF);
        g.setFont(FontRenderer.getBoldFont());
        g.drawString(title, w >> 1, 2, Graphics.TOP | Graphics.HCENTER);
        g.setFont(FontRenderer.getFont());
        return h + 6;
    }

    protected final void clearBackground(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, GameUi.getScreenWidth(), GameUi.getScreenHeight());
    }

    /** A new round state arrived: the shared tick starts again. */
    public static void clear() {
        initClass();
        tick = 0;
    }

    public static void refreshScreen() {
        clear();
    }

    public static void initStatics() {
        tick = 0;
    }

    public static int initState;
    public static Thread initThread;

    /**
     * Runs initStatics() once; other threads wait while it is running.
     */
    public static void initClass() {
        try {
            if (initState == 2 || initThread == Thread.currentThread()) {
                return;
            }
            Class lock = ClassLoaderHelper.loadClass("game.core.BaseScreen", -93, 0);
            synchronized (lock) {
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
                if (initState == 2) {
                    return;
                }
                if (initState == 3) {
                    throw new Exception();
                }
                initState = 1;
                initThread = Thread.currentThread();
            }
            try {
                initStatics();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            synchronized (lock) {
                if (initState == 3) {
                    initThread = null;
                    lock.notifyAll();
                    throw new RuntimeException();
                }
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInit(2, -93, 0);
            initThread = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void cleanup() {
        tick = 0;
        initState = 0;
        initThread = null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
