/*
 * Another player's details (USER_INFO); the menu writes them a message. Back returns to the
 * screen they were asked from.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class InfoScreen extends DetailScreen {

    private static InfoScreen instance;
    private static final int CHAT = -3;
    /**
     * The nick of the player shown last; setInfo sets it and the chat row writes to it.
     */
    private String name;

    private InfoScreen() {
        title = "TH\u00d4NG TIN";
        leftItem = new MenuItem(LanguageText.MENU, new MenuActionF(this));
        rightItem = key(LanguageText.BACK);
    }

    public static InfoScreen getInstance() {
        if (instance == null) {
            instance = new InfoScreen();
            ClassLoaderHelper.markInit(33, -93, 0);
        }
        return instance;
    }

    public void setInfo(UserInfo info) {
        name = info.name;
        // When setInfo runs while this screen is already showing, back keeps its old target;
        // otherwise back would point at this screen and the back key would return to itself.
        back = GameUi.getCurrentScreen() == this ? back : GameUi.getCurrentScreen();
        setLines(Utils.stats(info.name, info.level, info.money, info.score)
                + "\nTh\u1eafng: " + info.wins + "\nThua: " + info.losses);
    }

    /**
     * The left key opens a menu with the chat row and a closing row; the chat row hands the stored
     * nick to the inbox's input box; super.onSelect runs after every id.
     */
    protected void onSelect(int id) {
        if (id == LEFT) {
            Vector rows = new Vector();
            rows.addElement(item(LanguageText.CHAT, CHAT));
            open(rows, closer());
        } else if (id == CHAT) {
            InboxScreen.getInstance().compose(name);
        }
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
