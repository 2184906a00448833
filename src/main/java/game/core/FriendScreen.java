/*
 * Adds a friend by nick: the search's answer adds the player whose nick matches exactly (see
 * RoomController.onSearchResult, which reads the input box's field: the field edited here).
 */
package game.core;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class FriendScreen extends ListScreen {

    private static FriendScreen instance;

    /**
     * The input dialog's own text field, bound again on every show; render and fire use it, so
     * both need show to have run first.
     */
    public TextInput searchField;

    private FriendScreen() {
        title = "T\u00ccM B\u1ea0N";
        leftItem = new MenuItem(LanguageText.MENU, new SearchRedrawCommand(this));
        rightItem = key(LanguageText.BACK);
    }

    public static FriendScreen getInstance() {
        if (instance == null) {
            instance = new FriendScreen();
        }
        return instance;
    }

    public void show() {
        searchField = GameUi.getInputDialog().textField;
        super.show();
    }

    public void keyPressed(int keyCode, int gameAction) {
        // Fire edits the nick in place, but not when the key is a soft key that reports FIRE, so
        // the soft keys keep their menu and back jobs.
        if (gameAction == Canvas.FIRE && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            searchField.edit();
        }
        // Every key, fire included, still reaches the base handler.
        super.keyPressed(keyCode, gameAction);
    }

    protected void onSelect(int id) {
        // The left soft key opens a one-row menu whose only item runs a FriendSearchCommand on
        // this screen.
        if (id == LEFT) {
            Vector rows = new Vector();
            rows.addElement(new MenuItem("T\u00ecm v\u00e0 k\u1ebft b\u1ea1n", new FriendSearchCommand(this)));
            open(rows, new ChatRedrawCommand(this));
        }
        super.onSelect(id);
    }

    public void render(Graphics g) {
        clearBackground(g);
        int y = drawTitle(g) + 4;
        g.setColor(0xFFFFFF);
        g.drawString("Nick (\u00edt nh\u1ea5t 4 k\u00fd t\u1ef1):", 8, y, Graphics.TOP | Graphics.LEFT);
        // The field sits one font line plus 2 pixels under the label, with an 8-pixel margin on
        // each side.
        searchField.paint(g, 8, y + FontRenderer.getFont().getHeight() + 2,
                GameUi.getScreenWidth() - 16, true);
    }
}
