/*
 * Static handlers that apply room and table events to the RoomScreen singleton and the current
 * player. They share RoomScreen's refreshing and pendingRefresh flags. onRoomEntered sets
 * refreshing and clears pendingRefresh, onPlayerTurn sets refreshing, onPlay clears both,
 * and onRoundStart passes refreshing to the round-end check. Handlers that carry a game id and a
 * table id change screen state only when both match the screen.
 */
package game.core;

import java.util.Vector;

public final class RoomEventHandler
{

    public static void onRoomEntered(byte byte0, byte byte1, int i, int j, Vector vector)
    {
        GameUi.redraw();
        GameUi.getLobbyItems().removeAllElements();
        RoomScreen.getInstance().load(byte0, byte1, i, j, vector);
        RoomScreen.getInstance().refreshing = true;
        RoomScreen.getInstance().pendingRefresh = false;
        // Seat i is highlighted, and the current player's totalScore is copied from their own
        // seat, so the two agree from entry on.
        for(int k = 0; k < vector.size(); k++)
        {
            PlayerSeat playerseat;
            if((playerseat = (PlayerSeat)vector.elementAt(k)).id == i)
                playerseat.highlighted = true;
            if(playerseat.id == GameMidlet.getCurrentPlayer().id)
                GameMidlet.getCurrentPlayer().money = playerseat.money;
        }

        // Layout runs only after all flags and scores are set; the view is then hidden and
        // refreshed.
        RoomScreen.getInstance().layoutSeats();
        RoomScreen.getInstance().setVisible(false);
        RoomScreen.getInstance().refreshView();
    }

    public static void onPlayerTurn(int i, int j)
    {
        GameUi.getDisplay().refresh();
        RoomScreen.getInstance().refreshing = true;
        RoomScreen.getInstance().setCurrentPlayer(i);
        RoomScreen.getInstance().setTableId(j);
        RoomScreen.getInstance().resetSeats();
        // resetSeats runs first; then only the seat with id i gets state 3.
        for(int k = 0; k < RoomScreen.getInstance().seats.size(); k++)
        {
            PlayerSeat playerseat;
            if((playerseat = (PlayerSeat)RoomScreen.getInstance().seats.elementAt(k)).id == i)
                playerseat.state = 3;
        }

    }

    public static void onRoundStart(byte byte0, byte byte1, Vector vector, int i, byte byte2)
    {
        BaseScreen.refreshScreen();
        GameUi.redraw();
        // Events for another game or table are dropped after the redraw.
        if(RoomScreen.getInstance().gameId == byte0 && RoomScreen.getInstance().tableId == byte1)
        {
            // Clears every highlight, including ones set on room entry or by applyMove, before
            // startRound runs.
            for(int j = 0; j < RoomScreen.getInstance().seats.size(); j++)
            {
                PlayerSeat playerseat = (PlayerSeat)RoomScreen.getInstance().seats.elementAt(j);
                playerseat.highlighted = false;
            }

            RoomScreen.getInstance().startRound(i, byte2, vector);
            // When isSpecialHand returns true for the new seat data and the refreshing flag,
            // packet 53 is sent with the table id first and then the game id.
            if(RoomRules.isSpecialHand(vector, RoomScreen.getInstance().refreshing))
            {
                MessageSender messagesender = MessageSender.getInstance();
                Packet packet = new Packet(53);
                try
                {
                    packet.getStream().writeByte(byte1);
                    packet.getStream().writeByte(byte0);
                }
                catch(Exception exception) { }
                messagesender.connection.send(packet);
                return;
            }
        }
    }

    public static void onPlay(int i, byte abyte0[])
    {
        RoomScreen.getInstance().pendingRefresh = false;
        RoomScreen.getInstance().refreshing = false;
        RoomScreen.getInstance().reset();
        // A value of -1 means there is no server state to apply, so the screen is only reset.
        if(i != -1)
            RoomScreen.getInstance().applyServerState(i, abyte0);
    }

    public static void onScoreChanged(byte byte0, byte byte1, int i, int j, String s)
    {
        // A zero change is ignored entirely.
        if(j == 0)
            return;
        // Drops events for another table or game. When RoomScreen is not the active room, only the
        // current player's own changes go through.
        if(RoomScreen.getInstance().tableId != byte1 || RoomScreen.getInstance().gameId != byte0 || GameUi.getActiveRoom() != RoomScreen.getInstance() && i != GameMidlet.getCurrentPlayer().id)
            return;
        String s1 = "";
        // The current player's total changes even if no seat matches.
        if(GameMidlet.getCurrentPlayer().id == i)
            GameMidlet.getCurrentPlayer().money = GameMidlet.getCurrentPlayer().money + j;
        for(int i1 = 0; i1 < RoomScreen.getInstance().seats.size(); i1++)
        {
            PlayerSeat playerseat;
            if((playerseat = (PlayerSeat)RoomScreen.getInstance().seats.elementAt(i1)).id == i)
            {
                playerseat.money = playerseat.money + j;
                s1 = playerseat.name;
            }
        }

        // Messages show only when a seat with id i was found; the text is signed, e.g. 15 shows
        // +15 and -8 shows -8.
        if(!s1.equals(""))
        {
            RoomScreen.getInstance().showMessage(i, s);
            RoomScreen.getInstance().showFloatingText(i, j <= 0 ? String.valueOf(j) : "+" + j);
            return;
        } else
        {
            return;
        }
    }

    public static void onWin(byte byte0, byte byte1, WinInfo info)
    {
        GameUi.redraw();
        // Screen and seat states change only for the matching game and table.
        if(RoomScreen.getInstance().gameId == byte0 && RoomScreen.getInstance().tableId == byte1)
        {
            RoomScreen.getInstance().reset();
            if(info.data != null)
                RoomScreen.getInstance().applyServerState(info.playerId, info.data);
            RoomScreen.getInstance().showMessage(info.playerId, "T\u1EDBi tr\u1EAFng");
            // The seat whose id is the win's playerId gets state 4; every other seat gets 3.
            for(int i = 0; i < RoomScreen.getInstance().seats.size(); i++)
            {
                PlayerSeat playerseat;
                if((playerseat = (PlayerSeat)RoomScreen.getInstance().seats.elementAt(i)).id == info.playerId)
                    playerseat.state = 4;
                else
                    playerseat.state = 3;
            }
        }

    }
}
