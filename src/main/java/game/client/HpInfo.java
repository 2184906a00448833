/*
 * The most a player's value at the table can be; results show a change as a percent of it.
 */
package game.client;

public final class HpInfo {
    public int maxHp = 1;
}
