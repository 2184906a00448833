/*
 * The seat that won the table outright and the table state the server sends with it.
 */
package game.core;

public final class TransferInfo {
    public int seatId;
    public byte[] stateData;
}
