/*
 * The room list of the chosen game; a room row asks its tables. The menu (RoomMenuCommand) finds
 * a table, asks the list again, or opens the other functions: create a table by name and player
 * count, or join a table of the room under the cursor by number. Both use the input box, which
 * opens again with the name and number typed last.
 */
package game.core;

import cleanup.ClassLoaderHelper;
import java.util.Vector;

public final class LobbyHelper extends ListScreen {

    private static LobbyHelper instance;
    private static String roomName = "";
    private static int roomCount = 1;

    /** The room whose tables were asked last. */
    public int room;

    private LobbyHelper() {
        leftItem = new MenuItem(LanguageText.MENU, new RoomMenuCommand(this));
        rightItem = key(LanguageText.BACK);
        back = GameUi.getMainScreen();
    }

    public static LobbyHelper getInstance() {
        if (instance == null) {
            instance = new LobbyHelper();
            ClassLoaderHelper.markInit(37, -93, 0);
        }
        return instance;
    }

    public void setRooms(Vector rooms) {
        setItems(rooms);
    }

    public void clearRooms() {
        setItems(new Vector());
    }

    protected void onSelect(int id) {
        if (id >= 0) {
            room = id;
            GameUi.showWaiting("L\u1ea5y danh s\u00e1ch b\u00e0n..");
            NetworkClient.getInstance().requestTableList(id);
        }
        super.onSelect(id);
    }

    /** From the table list back to this list. */
    public static void closeLobby() {
        getInstance().show();
    }

    /** Forgets the table name: the number input then joins a table. */
    public static void reload() {
        roomName = "";
    }

    public static void showOtherMenu() {
        reload();
        Vector rows = new Vector();
        rows.addElement(new MenuItem("T\u1ea1o b\u00e0n", new ClearRoomNameCommand()));
        rows.addElement(new MenuItem("V\u00e0o b\u00e0n s\u1ed1", new ShowRoomCountCommand()));
        getInstance().open(rows, getInstance().closer());
    }

    public static void showRoomNameInput(String text) {
        GameUi.showInput("T\u00ean b\u00e0n", text, new SetRoomNameCommand(), new ReloadRoomCommand());
    }

    /** A player count after a table name, else a table number. */
    public static void showRoomCountInput(String text) {
        boolean join = roomName.length() == 0;
        GameUi.showInput(join ? "S\u1ed1 b\u00e0n" : "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i", text, new ParseRoomCountCommand(),
                join ? new ReloadRoomCommand() : new ShowRoomNameCommand());
    }

    public static void setRoomName(String name) {
        roomName = name;
    }

    public static String getRoomName() {
        return roomName;
    }

    public static void setRoomCount(int count) {
        roomCount = count;
    }

    public static int getRoomCount() {
        return roomCount;
    }

    public static void submitRoomCount() {
        LobbyHelper list = getInstance();
        if (roomName.length() == 0) {
            list.room = list.selected;
            ask().joinTable(list.room, roomCount - 1);
        } else {
            ask().createTable(roomName, roomCount);
        }
    }

    public static void cleanup() {
        instance = null;
        roomName = "";
        roomCount = 1;
    }
}
