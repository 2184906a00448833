/*
 * The messages players sent, newest first; opening it zeroes the unread count and takes it off the
 * hall's notices. A row shows the message whole; the menu answers it (sendChat).
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class InboxScreen extends MessageScreen {

    private static InboxScreen instance;
    private static final int REPLY = -3;
    private static final int SEND = -4;

    public int scroll;
    public int unreadCount;
    private String to = "";

    private InboxScreen() {
        title = "TIN NH\u1eaeN";
        leftItem = new MenuItem(LanguageText.MENU, new OpenMenuAction(this));
        rightItem = key(LanguageText.BACK);
        back = GameHub.getLobby();
    }

    public static InboxScreen getInstance() {
        if (instance == null) {
            instance = new InboxScreen();
            ClassLoaderHelper.markInit(29, -93, 1);
        }
        return instance;
    }

    public void show() {
        unreadCount = 0;
        while (GameHub.getViews().removeElement(this)) {
        }
        super.show();
    }

    /** Asks the text of a message to this nick, then sends it. */
    public void compose(String name) {
        to = name;
        GameHub.showInput("G\u1eedi " + name + ":", "", new MenuChoice(this, SEND), new ClearDialogAltAction());
    }

    protected String rowText(Object item) {
        ChatMessage message = (ChatMessage) item;
        return message.sender + ": " + message.text;
    }

    protected void onSelect(int id) {
        if (id >= 0) {
            GameHub.showMessage(rowText(items.elementAt(id)));
        } else if (id == LEFT && items.size() > 0) {
            Vector rows = new Vector();
            rows.addElement(item("Tr\u1ea3 l\u1eddi", REPLY));
            open(rows, closer());
        } else if (id == REPLY) {
            compose(((ChatMessage) items.elementAt(selected)).sender);
        } else if (id == SEND) {
            NetClient.getInstance().sendChat(to, GameHub.getInput().inputField.getText());
            GameHub.showMessage("\u0110\u00e3 g\u1eedi tin nh\u1eafn.");
        }
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
