/*
 * The player's own profile. Its menu asks the full details, opens the avatar shop, or asks the
 * room list of the Xi To or Phom room last played (LobbyListCommand, RoomListCommand).
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

/**
 * Lazily created singleton. Menu rows either carry an id handled in onSelect or carry their own
 * command.
 */
public final class ProfileScreen extends DetailScreen {

    private static ProfileScreen instance;
    /**
     * Negative ids of the two menu rows handled in onSelect.
     */
    private static final int INFO = -3;
    private static final int AVATAR = -4;

    private ProfileScreen() {
        title = "H\u1ed2 S\u01a0";
        leftItem = key(LanguageText.MENU);
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
    }

    public static ProfileScreen getInstance() {
        if (instance == null) {
            instance = new ProfileScreen();
            ClassLoaderHelper.markInit(30, -93, 0);
        }
        return instance;
    }

    /**
     * The stats are rebuilt from the current player on each show, so level or money changes since
     * the last visit appear.
     */
    public void show() {
        PlayerSeat me = GameMidlet.getCurrentPlayer();
        setLines(Utils.stats(me.name, me.level, me.money, me.score));
        super.show();
    }

    protected void onSelect(int id) {
        if (id == LEFT) {
            Vector rows = new Vector();
            rows.addElement(item("Chi ti\u1ebft", INFO));
            rows.addElement(item("\u0110\u1ed5i avatar", AVATAR));
            // These two rows run their own Command objects instead of using an id handled below.
            rows.addElement(new MenuItem("Ph\u00f2ng X\u00ec T\u1ed1", new LobbyListCommand(this)));
            rows.addElement(new MenuItem("Ph\u00f2ng Ph\u1ecfm", new RoomListCommand(this)));
            open(rows, closer());
        } else if (id == INFO) {
            // Asks for the current player's details by name.
            ask().requestUserInfo(GameMidlet.getCurrentPlayer().name);
        } else if (id == AVATAR) {
            ask().requestAvatarShop();
        }
        // Every id is also passed to DetailScreen.onSelect.
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
