/*
 * One player as the server describes them: at a table seat, in a list, or the local player.
 */
package game.client;

public final class PlayerSeat {
    public int id;
    public String name = "";
    public short avatarId;
    public int level;
    public int gold;
    public int score;
    public int chips;
    public int hp;
    public int status;
    public boolean active;
    public boolean highlighted;
    public boolean selected;
    public HpInfo hpInfo = new HpInfo();

    public final int getScore() {
        return score;
    }

    public final void setScore(int value) {
        score = value;
    }

    public final int getChips() {
        return chips;
    }

    public final void setChips(int value) {
        chips = value;
    }

    public final int getHp() {
        return hp;
    }

    public final void setHp(int value) {
        hp = value;
    }

    public final void setName(String value) {
        name = value;
    }
}
