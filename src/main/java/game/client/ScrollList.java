/*
 * Base of the list screens: rows of text under the title, a cursor that up and down move, and
 * fire on a row calls onSelect. The row height is worked out on first use.
 */
package game.client;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ScrollList extends BaseScreen {

    private static int rowHeight;

    public Vector items = new Vector();
    public int selected;

    public void setItems(Vector items) {
        this.items = items;
        selected = 0;
    }

    /** The picture before a row's text, or null. */
    protected Image icon(Object item) {
        return null;
    }

    /** The text of one row. */
    protected String rowText(Object item) {
        return item.toString();
    }

    protected void onSelect(int index) {
    }

    public void keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.UP && items.size() > 0) {
            selected = (selected + items.size() - 1) % items.size();
        } else if (gameAction == Canvas.DOWN && items.size() > 0) {
            selected = (selected + 1) % items.size();
        } else if (gameAction == Canvas.FIRE && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            if (selected < items.size()) {
                onSelect(selected);
            }
        } else {
            super.keyPressed(keyCode, gameAction);
        }
    }

    public void paint(Graphics g) {
        clearBackground(g);
        int top = drawTitle(g);
        if (rowHeight == 0) {
            rowHeight = FontRenderer.getFont().getHeight() + 2;
        }
        int visible = (GameHub.getScreenHeight() - top - rowHeight) / rowHeight;
        int first = selected < visible ? 0 : selected - visible + 1;
        int w = GameHub.getScreenWidth();
        for (int i = first; i < items.size() && i < first + visible; i++) {
            int y = top + (i - first) * rowHeight;
            if (i == selected) {
                g.setColor(0x336699);
                g.fillRect(0, y, w, rowHeight);
            }
            g.setColor(0xFFFFFF);
            Image icon = icon(items.elementAt(i));
            if (icon != null) {
                g.drawImage(icon, 4, y + 1, Graphics.TOP | Graphics.LEFT);
            }
            g.drawString(rowText(items.elementAt(i)), icon == null ? 4 : 18, y + 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void cleanup() {
        rowHeight = 0;
    }
}
