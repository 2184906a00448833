/*
 * Players on line (mode 0), the ranking (1) or the friends (2), a page (type) at a time. The
 * menu turns the page or, for friends, adds one by nick and asks the list again; a row's menu
 * writes to the player, adds or deletes them as a friend, or shows their details. Back returns to
 * where the list was opened from.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class FriendList extends MessageScreen {

    private static FriendList instance;
    private static final int CHAT = -3;
    private static final int ADD = -4;
    private static final int DELETE = -5;
    private static final int INFO = -6;
    private static final int NEXT = -7;
    private static final int PREV = -8;
    private static final int SEARCH = -9;

    public int mode;
    public int type;

    private FriendList() {
        leftItem = key(LanguageText.MENU);
        rightItem = key(LanguageText.BACK);
    }

    public static FriendList getInstance() {
        if (instance == null) {
            instance = new FriendList();
            ClassLoaderHelper.markInit(8, -93, 1);
        }
        return instance;
    }

    /** Another page comes: the screen goes back to where the list came from, which setSeats keeps. */
    public void clear() {
        if (GameHub.getCurrent() == this) {
            GameHub.setCurrent(back);
        }
    }

    public void setSeats(int mode, Vector rows, BaseScreen back) {
        this.mode = mode;
        this.back = back;
        setItems(rows);
        title = LanguageText.LISTS[mode] + (mode < 2 ? " " + (type + 1) : "");
    }

    protected Image icon(Object item) {
        return AvatarStore.getAvatar(((PlayerSeat) item).avatarId).image;
    }

    protected String rowText(Object item) {
        PlayerSeat seat = (PlayerSeat) item;
        return seat.name + "  Lv" + seat.level + "  " + Utils.money(seat.gold);
    }

    protected void onSelect(int id) {
        Vector rows = new Vector();
        PlayerSeat seat = items.size() > 0 ? (PlayerSeat) items.elementAt(selected) : null;
        int next = type + (id == NEXT ? 1 : -1);
        if (id >= 0) {
            rows.addElement(item(LanguageText.CHAT, CHAT));
            rows.addElement(mode == 2 ? item("X\u00f3a b\u1ea1n", DELETE) : item("K\u1ebft b\u1ea1n", ADD));
            rows.addElement(item("Th\u00f4ng tin", INFO));
            open(rows, closer());
        } else if (id == LEFT) {
            rows.addElement(mode == 2 ? item("Th\u00eam b\u1ea1n", SEARCH) : item("Trang sau", NEXT));
            rows.addElement(mode == 2 ? new MenuItem("C\u1eadp nh\u1eadt", new RefreshFriendsAction())
                    : item("Trang tr\u01b0\u1edbc", PREV));
            open(rows, closer());
        } else if ((id == NEXT || id == PREV) && next >= 0) {
            if (mode == 0) {
                ask().requestPlayerList(next);
            } else {
                ask().requestRankList(next);
            }
        } else if (id == SEARCH) {
            SearchScreen.getInstance().back = this;
            SearchScreen.getInstance().show();
        } else if (id == CHAT) {
            InboxScreen.getInstance().compose(seat.name);
        } else if (id == ADD) {
            ask().addFriend(seat.id);
        } else if (id == DELETE) {
            ask().deleteFriend(seat.id);
        } else if (id == INFO) {
            InfoScreen.getInstance().setInfo(seat);
            InfoScreen.getInstance().show();
        }
        super.onSelect(id);
    }

    public static void cleanup() {
        instance = null;
    }
}
