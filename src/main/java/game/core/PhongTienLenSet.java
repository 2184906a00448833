/*
 * The Tien Len room's table.
 */
package game.core;

public final class PhongTienLenSet {

    public static TableScreen getImages() {
        return RoomScreen.getInstance();
    }
}
