/*
 * The Phom room's table.
 */
package game.client;

public final class PhomRoom {

    public static TableScreen getType() {
        return CardTableV2.get();
    }
}
