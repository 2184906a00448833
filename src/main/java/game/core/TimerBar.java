/*
 * The turn timer under the title: a bar that shrinks over one turn, counted in canvas ticks
 * (BaseScreen.tick, which clear() sets back to zero when a turn or round begins). It shows only
 * while a turn runs, from start() to stop().
 */
package game.core;

import cleanup.ClassLoaderHelper;
import javax.microedition.lcdui.Graphics;

public final class TimerBar {

    /** 20 seconds at 80 ms a tick. */
    public static final int TURN_TICKS = 250;

    private static boolean running;

    public static void start() {
        running = true;
        BaseScreen.clear();
        ClassLoaderHelper.markInit(32, -93, 0);
    }

    public static void stop() {
        running = false;
    }

    public static void draw(Graphics g, int x, int y, int w) {
        if (running) {
            int left = Math.max(0, TURN_TICKS - BaseScreen.tick);
            g.setColor(left < TURN_TICKS / 4 ? 0xFF3333 : 0x33CC33);
            g.fillRect(x, y, w * left / TURN_TICKS, 3);
        }
    }

    public static void cleanup() {
        running = false;
    }
}
