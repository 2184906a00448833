/*
 * The room list of the chosen game; a room row asks its tables. The menu (MainMenuAction) finds
 * a table, asks the list again, or opens the other functions: create a table by name and player
 * count, or join a table of the room under the cursor by number. Both use the input box, which
 * opens again with the name and number typed last.
 */
package game.client;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class RankingList extends MessageScreen {

    private static RankingList instance;
    private static String tableCode = "";
    private static int roomNumber = 1;

    /** The room whose tables were asked last. */
    public int room;

    private RankingList() {
        leftItem = new MenuItem(LanguageText.MENU, new MainMenuAction(this));
        rightItem = new MenuItem(LanguageText.BACK, new ConnectAction(this));
    }

    public static RankingList getInstance() {
        if (instance == null) {
            instance = new RankingList();
            ClassLoaderHelper.markInit(37, -93, 1);
        }
        return instance;
    }

    public void setRooms(Vector rooms) {
        setItems(rooms);
    }

    public void refresh() {
        setItems(new Vector());
    }

    protected void onSelect(int id) {
        if (id >= 0) {
            room = id;
            GameHub.showLoading("L\u1ea5y danh s\u00e1ch b\u00e0n..");
            NetClient.getInstance().requestTable(id);
        }
        super.onSelect(id);
    }

    /** From the table list back to this list. */
    public static void closeLobby() {
        getInstance().show();
    }

    /** Forgets the table name: the number input then joins a table. */
    public static void leave() {
        tableCode = "";
    }

    public static void showOtherMenu() {
        leave();
        Vector rows = new Vector();
        rows.addElement(new MenuItem("T\u1ea1o b\u00e0n", new CreateTableAction()));
        rows.addElement(new MenuItem("V\u00e0o b\u00e0n s\u1ed1", new ShowTableCountAction()));
        getInstance().open(rows, getInstance().closer());
    }

    public static void submit(String text) {
        GameHub.showInput("T\u00ean b\u00e0n", text, new JoinTableAction(), new LeaveLobbyAction());
    }

    /** A player count after a table name, else a table number. */
    public static void joinTable(String text) {
        boolean join = tableCode.length() == 0;
        GameHub.showInput(join ? "S\u1ed1 b\u00e0n" : "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i", text, new ParseTableIdAction(),
                join ? new LeaveLobbyAction() : new RefreshTableAction());
    }

    public static void setTableCode(String name) {
        tableCode = name;
    }

    public static String getTableCode() {
        return tableCode;
    }

    public static void setRoomNumber(int count) {
        roomNumber = count;
    }

    public static int getRoomNumber() {
        return roomNumber;
    }

    public static void openTable() {
        RankingList list = getInstance();
        if (tableCode.length() == 0) {
            list.room = list.selected;
            ask().joinTable(list.room, roomNumber - 1);
        } else {
            ask().createTable(tableCode, roomNumber);
        }
    }

    public static void cleanup() {
        instance = null;
        tableCode = "";
        roomNumber = 1;
    }
}
