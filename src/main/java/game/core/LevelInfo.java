/*
 * The score a player's level spans; results show a change as a percent of it.
 */
package game.core;

public final class LevelInfo {
    public int maxScore = 1;
}
