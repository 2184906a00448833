/*
 * One line of a round result, or one card of a hand (card).
 */
package game.client;

public final class MoveRecord {
    public int playerId;
    public String name = "";
    public short avatar;
    public int level;
    public int percent;
    public int score;
    public int chips;
    public int goldDelta;
    public int delta;
    public byte card;
}
