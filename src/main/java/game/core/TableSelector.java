/*
 * The table of the room chosen in the hall (RoomController.onGameSelected), and then of the
 * table the server put the player at.
 */
package game.core;

public final class TableSelector {

    private static TableSelector instance;

    public TableScreen images;

    public static TableSelector getInstance() {
        if (instance == null) {
            instance = new TableSelector();
        }
        return instance;
    }
}
