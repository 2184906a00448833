/*
 * Builds a three-item popup menu for finding a table, refreshing the room list and other features,
 * and opens it at index 0; each item's command receives this command in its constructor.
 */
package game.core;

import java.util.Vector;

public final class RoomMenuCommand implements Command {
    RoomMenuCommand(LobbyHelper lobbyHelper) {

    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Tự tìm bàn chơi", new FindTableCommand(this)));
        items.addElement(new MenuItem("Cập nhật danh sách", new RefreshRoomListCommand(this)));
        items.addElement(new MenuItem("Chức năng khác", new OtherFeaturesCommand(this)));
        GameUi.getPopupMenu().open(items, 0);
    }
}
