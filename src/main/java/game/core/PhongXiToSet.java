/*
 * The Xi To room's table.
 */
package game.core;

public final class PhongXiToSet {

    public static TableScreen getImages() {
        return LobbyData.getInstance();
    }
}
