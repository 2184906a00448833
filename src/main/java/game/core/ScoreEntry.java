/*
 * One line of a round result, or one card of a hand (card).
 */
package game.core;

public final class ScoreEntry {
    public int playerId;
    public String name = "";
    public short avatarId;
    public int level;
    public int percent;
    public int moneyChange;
    public int scoreChange;
    public int delta;
    public int points;
    public byte card;
}
