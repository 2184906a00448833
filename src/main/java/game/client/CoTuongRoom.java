/*
 * The Co Tuong room's table.
 */
package game.client;

public final class CoTuongRoom {

    public static TableScreen getType() {
        return GameTable.getInstance();
    }
}
