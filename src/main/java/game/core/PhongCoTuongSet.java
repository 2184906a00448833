/*
 * The Co Tuong room's table.
 */
package game.core;

public final class PhongCoTuongSet {

    public static TableScreen getImages() {
        return GameTable.getInstance();
    }
}
