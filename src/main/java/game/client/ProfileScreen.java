/*
 * The player's own profile; its menu opens the avatar shop.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class ProfileScreen extends NoticeScreen {

    private static ProfileScreen instance;
    /**
     * The id of the avatar row in the LEFT menu; onSelect matches it when that row is chosen.
     */
    private static final int AVATAR = -4;

    private ProfileScreen() {
        title = "H\u1ed2 S\u01a0";
        leftItem = new MenuItem(LanguageText.MENU, new OptionsMenuAction(this));
        rightItem = key(LanguageText.BACK);
        back = GameHub.getLobby();
    }

    public static ProfileScreen getInstance() {
        if (instance == null) {
            instance = new ProfileScreen();
            ClassLoaderHelper.markInit(30, -93, 1);
        }
        return instance;
    }

    public void show() {
        // The stats lines are rebuilt from the local player on every show, so a change in gold or
        // score appears when the screen is reopened.
        PlayerSeat me = GameMidlet.getLocalPlayer();
        setLines(Utils.stats(me.name, me.level, me.gold, me.score));
        super.show();
    }

    protected void onSelect(int id) {
        // LEFT opens a one-row menu whose row carries AVATAR, and choosing it asks the server for
        // the avatar shop.
        if (id == LEFT) {
            Vector rows = new Vector();
            rows.addElement(item("\u0110\u1ed5i avatar", AVATAR));
            open(rows, closer());
        } else if (id == AVATAR) {
            ask().requestAvatarShop();
        }
        // The base handler runs for every id, including LEFT and AVATAR.
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
