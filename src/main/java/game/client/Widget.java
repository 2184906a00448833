/*
 * Base for drawable elements. Subclasses must implement paint and may override update, which does
 * nothing by default.
 */
package game.client;

import javax.microedition.lcdui.Graphics;

public abstract class Widget{
	/**
	 * Mac dinh khong lam gi.
	 */
	public void update()
	{
		
	}
	/**
	 * Thuc hien ve len g chinh cua Canvas.
	 * @param g
	 */	
	public abstract void paint(Graphics g);
}
