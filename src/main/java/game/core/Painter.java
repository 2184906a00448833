/*
 * Base type whose subclasses must draw to a Graphics; update does nothing unless overridden.
 */
package game.core;

import javax.microedition.lcdui.Graphics;

public abstract class Painter
{

    public void update() {}

    public abstract void render(Graphics g);
}
