/*
 * Base of the text screens: the text wrapped to the screen, drawn from the line under the cursor,
 * so that up and down scroll it.
 */
package game.client;

import javax.microedition.lcdui.Graphics;

public abstract class NoticeScreen extends MessageScreen {

    protected void setLines(String text) {
        setItems(FontRenderer.wrap(text, GameHub.getScreenWidth() - 8));
    }

    protected Action closer() {
        return new NoticeRefreshAction(this);
    }

    public void paint(Graphics g) {
        clearBackground(g);
        int y = drawTitle(g);
        int h = FontRenderer.getFont().getHeight() + 1;
        g.setColor(0xFFFFFF);
        for (int i = selected; i < items.size() && y < GameHub.getScreenHeight() - 2 * h; i++, y += h) {
            g.drawString((String) items.elementAt(i), 4, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
