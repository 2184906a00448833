/*
 * Static helpers that apply server round results to the room's seats and the current player.
 * applyMove hands the move to RoomManager, flags the seat whose id equals the mover id, then
 * refreshes the seats. applyRoomUpdate merges each score entry into the current player and the
 * matching seat, then leaves the same vector on the room view as pending updates.
 */
package game.core;

import java.util.Vector;

public final class RoundUpdater
{

    public static void applyMove(byte byte0, byte byte1, int i, int j, Vector vector)
    {
        GameUi.redraw();
        RoomManager.getInstance().updateRoom(byte0, byte1, i, j, vector);
        for(int k = 0; k < vector.size(); k++)
        {
            PlayerSeat playerseat;
            // Only seats whose id equals i are flagged; the others keep their current flag.
            if((playerseat = (PlayerSeat)vector.elementAt(k)).id == i)
                playerseat.highlighted = true;
        }

        RoomManager.getInstance().refreshSeats();
    }

    public static void applyRoomUpdate(Vector vector)
    {
label0:
        for(int i = 0; i < vector.size(); i++)
        {
            ScoreEntry scoreentry;
            if((scoreentry = (ScoreEntry)vector.elementAt(i)).playerId == GameMidlet.getCurrentPlayer().id)
            {
                GameMidlet.getCurrentPlayer().money = GameMidlet.getCurrentPlayer().money + scoreentry.delta;
                // Points are added to the current score, with a floor of zero: a score of 30 with
                // -50 points becomes 0.
                int j = GameMidlet.getCurrentPlayer().getScore() + scoreentry.points;
                if(j < 0)
                    j = 0;
                GameMidlet.getCurrentPlayer().setScore(j);
            }
            int k = 0;
            do
            {
                // Once every seat has been checked, continue label0 moves on to the next score
                // entry.
                if(k >= RoomManager.getInstance().seats.size())
                    continue label0;
                PlayerSeat playerseat = (PlayerSeat)RoomManager.getInstance().seats.elementAt(k);
                if(scoreentry.playerId == playerseat.id)
                {
                    scoreentry.name = playerseat.name;
                    scoreentry.level = playerseat.level;
                    // Integer percent of the seat's maxValue: 25 points against a max of 200 gives
                    // 12.
                    scoreentry.percent = scoreentry.points * 100 / playerseat.levelInfo.maxScore;
                    int i1 = playerseat.getScore() + scoreentry.points;
                    if(i1 < 0)
                        i1 = 0;
                    playerseat.setScore(i1);
                    playerseat.money = playerseat.money + scoreentry.delta;
                }
                k++;
            } while(true);
        }

        // The entries, now filled with names, levels and percents, become the view's
        // pendingUpdates.
        GameUi.getRoomView().pendingUpdates = vector;
        new RoundUpdater().askNextGame();
    }

    // The results box, now, and: another game here (yes / no), the table list.
    private void askNextGame()
    {
        GameUi.getRoomView().open();
        Vector rows = GameUi.getPopupMenu().items;
        rows.addElement(new MenuItem(LanguageText.NEXT[0], new JoinTableCommand(this)));
        rows.addElement(new MenuItem(LanguageText.NEXT[1], new LeaveTableCommand(this)));
        rows.addElement(new MenuItem(LanguageText.NEXT[2], new ShowTableListCommand(this)));
    }
}
