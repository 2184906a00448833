/*
 * The Phom room's table.
 */
package game.core;

public final class PhongPhomSet {

    public static TableScreen getImages() {
        return SessionData.getInstance();
    }
}
