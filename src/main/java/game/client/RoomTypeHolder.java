/*
 * The table of the room chosen in the hall (ServerActions.onGameSelected), and then of the
 * table the server put the player at.
 */
package game.client;

public final class RoomTypeHolder {

    private static RoomTypeHolder instance;

    public TableScreen type;

    public static RoomTypeHolder getInstance() {
        if (instance == null) {
            instance = new RoomTypeHolder();
        }
        return instance;
    }
}
