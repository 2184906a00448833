package game.core;

import java.util.Vector;

public final class PlayerStatsUpdater {
    public static void onGameStart(byte mode, byte option, int ownerId, int amount, Vector players) {
        GameUi.closeDialog();
        GameBoard.getInstance().setup(mode, option, ownerId, amount, players);

        for (int i = 0; i < players.size(); ++i) {
            PlayerSeat seat;
            if ((seat = (PlayerSeat) players.elementAt(i)).id == ownerId) {
                seat.owner = true;
            }
        }

        GameBoard.getInstance().show();
    }

    public static void onGameResult(Vector results) {
        for (int i = 0; i < results.size(); ++i) {
            ScoreEntry entry;
            if ((entry = (ScoreEntry) results.elementAt(i)).playerId == GameMidlet.getPlayer().id) {
                GameMidlet.getPlayer().money += entry.moneyChange;
                int score;
                if ((score = GameMidlet.getPlayer().getScore() + entry.scoreChange) < 0) {
                    score = 0;
                }

                GameMidlet.getPlayer().setScore(score);
            }

            for (int j = 0; j < GameBoard.getInstance().seats.size(); ++j) {
                PlayerSeat seat;
                if (entry.playerId == (seat = (PlayerSeat) GameBoard.getInstance().seats.elementAt(j)).id) {
                    int seatScore;
                    if ((seatScore = seat.getScore() + entry.scoreChange) < 0) {
                        seatScore = 0;
                    }

                    entry.name = seat.name;
                    entry.avatarId = seat.avatarId;
                    entry.percent = entry.scoreChange * 100 / seat.levelInfo.maxScore;
                    seat.setScore(seatScore);
                    seat.money += entry.moneyChange;
                }
            }
        }

        RoomView roomView = GameUi.getRoomView();
        roomView.results = results;
    }
}
