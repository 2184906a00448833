/*
 * The table list of a room. A table row offers to join it; the menu asks the list again, leaves
 * the room or shows how to play; back returns to the room list.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class MenuScreen extends MessageScreen {

    private static MenuScreen instance;
    private static final int JOIN = -3;
    private static final int HELP = -4;
    private static final int REFRESH = -5;

    /** TABLE_LIST's first byte. */
    public byte position;
    /** 0 board games, 1 card games, 2 Xi To: the word a row starts with. */
    public int mode;
    /** The room's name: the title. */
    public String roomTitle = "";

    private MenuScreen() {
        leftItem = new MenuItem(LanguageText.MENU, new SoundToggleAction(this));
        rightItem = new MenuItem(LanguageText.BACK, new OpenRankingAction(this));
    }

    public static MenuScreen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();
            ClassLoaderHelper.markInit(14, -93, 1);
        }
        return instance;
    }

    /** A row per table, numbered from 1; a table's id is its place. */
    public void setPlayers(Vector tables) {
        Vector rows = new Vector();
        for (int i = 0; i < tables.size(); i++) {
            rows.addElement(LanguageText.TABLE[mode] + (i + 1) + ": " + tables.elementAt(i));
        }
        setItems(rows);
    }

    public void show() {
        title = roomTitle;
        super.show();
    }

    protected void onSelect(int id) {
        Vector rows = new Vector();
        if (id >= 0) {
            rows.addElement(item("V\u00e0o b\u00e0n " + (id + 1), JOIN));
            open(rows, new PauseAction(this));
        } else if (id == LEFT) {
            rows.addElement(item("C\u1eadp nh\u1eadt", REFRESH));
            rows.addElement(new MenuItem("R\u1eddi ph\u00f2ng", new LeaveRoomAction2(this)));
            rows.addElement(item("H\u01b0\u1edbng d\u1eabn", HELP));
            open(rows, new HelpAction(this));
        } else if (id == JOIN) {
            ask().joinTable(RankingList.getInstance().room, selected);
        } else if (id == REFRESH) {
            ask().requestTable(RankingList.getInstance().room);
        } else if (id == HELP) {
            GameHub.getDialog().show(LanguageText.TABLE_HELP, null, null,
                    new MenuItem(LanguageText.CLOSE, new CloseInfoAction(this)));
            GameHub.setActiveDialog(GameHub.getDialog());
        }
    }

    public static void cleanup() {
        instance = null;
    }
}
