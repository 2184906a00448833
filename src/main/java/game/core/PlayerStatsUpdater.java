/*
 * Applies game events to local state: onGameStart closes the dialog, sets up the shared GameTable
 * with the players, flags the owner's seat and shows the table; onGameResult applies each score
 * entry both to the current player and to any matching table seat, copies seat details into the
 * entry, then hands the list to the room view.
 */
package game.core;

import java.util.Vector;

public final class PlayerStatsUpdater {
    public static void onGameStart(byte mode, byte option, int ownerId, int amount, Vector players) {
        GameUi.closeDialog();
        GameTable.getInstance().setup(mode, option, ownerId, amount, players);

        // Each seat whose id equals ownerId is flagged as owner; seats with other ids are not
        // touched here.
        for (int i = 0; i < players.size(); ++i) {
            PlayerSeat seat;
            if ((seat = (PlayerSeat) players.elementAt(i)).id == ownerId) {
                seat.owner = true;
            }
        }

        GameTable.getInstance().show();
    }

    public static void onGameResult(Vector results) {
        for (int i = 0; i < results.size(); ++i) {
            ScoreEntry entry;
            if ((entry = (ScoreEntry) results.elementAt(i)).playerId == GameMidlet.getCurrentPlayer().id) {
                GameMidlet.getCurrentPlayer().money += entry.moneyChange;
                int score;
                // Scores are floored at zero: a score of 5 with a change of -8 becomes 0, while
                // money is added with no floor.
                if ((score = GameMidlet.getCurrentPlayer().getScore() + entry.scoreChange) < 0) {
                    score = 0;
                }

                GameMidlet.getCurrentPlayer().setScore(score);
            }

            // Every entry is checked against every seat, so the current player's own seat is
            // updated here too, apart from the GameMidlet player above.
            for (int j = 0; j < GameTable.getInstance().seats.size(); ++j) {
                PlayerSeat seat;
                if (entry.playerId == (seat = (PlayerSeat) GameTable.getInstance().seats.elementAt(j)).id) {
                    int seatScore;
                    if ((seatScore = seat.getScore() + entry.scoreChange) < 0) {
                        seatScore = 0;
                    }

                    // Name and avatar are copied into the entry only when a seat matches; entries
                    // with no matching seat keep their own values.
                    entry.name = seat.name;
                    entry.avatarId = seat.avatarId;
                    // Integer division truncates toward zero: a change of 15 with maxScore 40
                    // gives 37; a maxScore of zero throws ArithmeticException.
                    entry.percent = entry.scoreChange * 100 / seat.levelInfo.maxScore;
                    seat.setScore(seatScore);
                    seat.money += entry.moneyChange;
                }
            }
        }

        RoomView roomView = GameUi.getRoomView();
        // The room view gets the same list, now filled with names, avatars and percents.
        roomView.results = results;
    }
}
