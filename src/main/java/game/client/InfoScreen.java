/*
 * Another player's details, from the list they were chosen in; the menu writes them a message or
 * adds them as a friend. Back returns to that list.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

/**
 * The shared instance keeps the last chosen player in seat, so the popup's chat and add commands
 * still act on that player after the menu has opened and closed.
 */
public final class InfoScreen extends NoticeScreen {

    private static InfoScreen instance;
    private static final int CHAT = -3;
    private static final int ADD = -4;
    /**
     * Set only by setInfo; CHAT reads its name and ADD its id, so setInfo must run before the menu
     * is used.
     */
    private PlayerSeat seat;

    private InfoScreen() {
        title = "TH\u00d4NG TIN";
        leftItem = key(LanguageText.MENU);
        rightItem = key(LanguageText.BACK);
    }

    public static InfoScreen getInstance() {
        if (instance == null) {
            instance = new InfoScreen();
            ClassLoaderHelper.markInit(33, -93, 1);
        }
        return instance;
    }

    public void setInfo(PlayerSeat info) {
        seat = info;
        // When setInfo runs while this screen is already current, back keeps its old value, so
        // Back still returns to the list rather than to this screen.
        back = GameHub.getCurrent() == this ? back : GameHub.getCurrent();
        setLines(Utils.stats(info.name, info.level, info.gold, info.score));
    }

    protected void onSelect(int id) {
        if (id == LEFT) {
            Vector rows = new Vector();
            rows.addElement(item(LanguageText.CHAT, CHAT));
            rows.addElement(item("K\u1ebft b\u1ea1n", ADD));
            // Each row's MenuChoice calls onSelect again with CHAT or ADD.
            open(rows, closer());
        } else if (id == CHAT) {
            InboxScreen.getInstance().compose(seat.name);
        } else if (id == ADD) {
            // ask() shows the waiting box before the add request goes out.
            ask().addFriend(seat.id);
        }
        // Every id reaches the base class, which acts only on BACK.
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
