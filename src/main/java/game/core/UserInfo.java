/*
 * A player's details as the user info screen shows them.
 */
package game.core;

public final class UserInfo {
    public String name = "";
    public int level;
    public int money;
    public int score;
    public int wins;
    public int losses;
}
