/*
 * Base of the hall's list screens. A soft key's item gives the label; where the screen has no
 * command of its own for the key, the item only repaints and the key reaches onSelect(LEFT) or
 * onSelect(BACK) (back to the back screen). Popup menu rows reach onSelect through MenuChoice.
 */
package game.client;

import java.util.Vector;

public abstract class MessageScreen extends ScrollList {

    static final int LEFT = -1;
    static final int BACK = -2;

    /** Where the back key returns; null where the back item does it itself. */
    public BaseScreen back;

    public void keyPressed(int keyCode, int gameAction) {
        super.keyPressed(keyCode, gameAction);
        if (keyCode == SOFT_LEFT) {
            onSelect(LEFT);
        } else if (keyCode == SOFT_RIGHT) {
            onSelect(BACK);
        }
    }

    /** Rows have ids from 0, keys and menu rows negative ones. */
    protected void onSelect(int id) {
        if (id == BACK && back != null) {
            back.show();
        }
    }

    /** What a key or menu row that only closes runs. */
    protected Action closer() {
        return new MessageRefreshAction(this);
    }

    protected MenuItem key(String label) {
        return new MenuItem(label, closer());
    }

    protected MenuItem item(String label, int id) {
        return new MenuItem(label, new MenuChoice(this, id));
    }

    /** Opens the popup menu of these rows and a last one that closes it. */
    protected void open(Vector rows, Action close) {
        rows.addElement(new MenuItem(LanguageText.CLOSE, close));
        GameHub.getMenu().show(rows, 0);
    }

    /** The waiting box, then the client to send the request whose answer moves on. */
    static NetClient ask() {
        GameHub.showLoading(LanguageText.WAIT);
        return NetClient.getInstance();
    }
}
