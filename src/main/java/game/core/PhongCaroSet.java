/*
 * The Caro room's table.
 */
package game.core;

public final class PhongCaroSet {

    public static TableScreen getImages() {
        return RoomManager.getInstance();
    }
}
