/*
 * The Xi To room's table.
 */
package game.client;

public final class XiToRoom {

    public static TableScreen getType() {
        return CardTable.get();
    }
}
