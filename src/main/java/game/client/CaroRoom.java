/*
 * The Caro room's table.
 */
package game.client;

public final class CaroRoom {

    public static TableScreen getType() {
        return BattleView.getInstance();
    }
}
