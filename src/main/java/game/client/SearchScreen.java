/*
 * Adds a friend by nick: the search's answer adds the player whose nick matches exactly (see
 * ServerActions.addFriendByNick, which reads the input box's field: the field edited here). OK on
 * the edited nick searches at once.
 */
package game.client;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SearchScreen extends MessageScreen implements StringListener {

    private static SearchScreen instance;

    /**
     * Reassigned on every show() to the current input box's field. This keeps it valid after
     * PopupDialog.cleanup has replaced that box.
     */
    public TextInput input;

    private SearchScreen() {
        title = "T\u00ccM B\u1ea0N";
        leftItem = new MenuItem(LanguageText.MENU, new ClearInputAction(this));
        rightItem = key(LanguageText.BACK);
    }

    public static SearchScreen getInstance() {
        if (instance == null) {
            instance = new SearchScreen();
        }
        return instance;
    }

    public void show() {
        input = GameHub.getInput().inputField;
        super.show();
    }

    public void keyPressed(int keyCode, int gameAction) {
        // Fire on the centre key starts editing the nick. The soft keys are excluded so that they
        // reach the base class as menu and back; fire itself is passed on as well.
        if (gameAction == Canvas.FIRE && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
            // Registering as the listener makes the finished edit call onMessage, which starts the
            // search at once.
            TextInput.listener = this;
            input.edit();
        }
        super.keyPressed(keyCode, gameAction);
    }

    public void onMessage(String nick) {
        // The nick argument is not used here; the search runs through SearchFriendAction.
        new SearchFriendAction(this).execute();
    }

    protected void onSelect(int id) {
        if (id == LEFT) {
            Vector rows = new Vector();
            rows.addElement(new MenuItem("T\u00ecm v\u00e0 k\u1ebft b\u1ea1n", new SearchFriendAction(this)));
            // The menu's single row searches. The second argument, passed where other screens pass
            // a closer, is SendMessageAction.
            open(rows, new SendMessageAction(this));
        }
        super.onSelect(id);
    }

    public void paint(Graphics g) {
        clearBackground(g);
        int y = drawTitle(g) + 4;
        g.setColor(0xFFFFFF);
        g.drawString("Nick (\u00edt nh\u1ea5t 4 k\u00fd t\u1ef1):", 8, y, Graphics.TOP | Graphics.LEFT);
        // The field sits one font height plus 2 pixels below the label, with an 8-pixel margin on
        // both sides.
        input.paint(g, 8, y + FontRenderer.getFont().getHeight() + 2,
                GameHub.getScreenWidth() - 16, true);
    }
}
