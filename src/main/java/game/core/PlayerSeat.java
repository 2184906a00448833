/*
 * One player as the server describes them: at a table seat, in a list, or the local player.
 */
package game.core;

public final class PlayerSeat {
    public int id;
    public String name = "";
    public short avatarId;
    public int level;
    public int money;
    public int score;
    public int seatNo;
    public int state;
    public int status;
    public boolean highlighted;
    public boolean owner;
    public boolean ready;
    public LevelInfo levelInfo = new LevelInfo();

    public final int getScore() {
        return score;
    }

    public final void setScore(int value) {
        score = value;
    }

    public final void setUsername(String value) {
        name = value;
    }
}
