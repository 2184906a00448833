/*
 * The items the server lists for the player.
 */
package game.client;

import java.util.Vector;

public final class ItemList extends Vector {
}
