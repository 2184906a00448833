/*
 * The player that won the table outright and the table state the server sends with it.
 */
package game.core;

public final class WinInfo {
    public int playerId;
    public byte[] data;
}
