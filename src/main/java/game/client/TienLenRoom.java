/*
 * The Tien Len room's table.
 */
package game.client;

public final class TienLenRoom {

    public static TableScreen getType() {
        return RoomView.getInstance();
    }
}
