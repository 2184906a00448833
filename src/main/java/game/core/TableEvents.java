/*
 * Applies server table events to the shared LobbyData. The events are a full seat refresh, a seat
 * change that clears ready flags, and a table update accepted only for the current room.
 * refreshSeats and onSeatChange read GameMidlet's current player, so it must be set before those
 * events arrive.
 */
package game.core;

import java.util.Vector;

public final class TableEvents {

	public static void refreshSeats(byte roomLevel, byte roomId, int currentUser, int numSeats, Vector seats) {
		GameUi.dismissPopup();
		GameUi.getPlayerList().removeAllElements();

		LobbyData.getInstance().setRoomData(roomLevel, roomId, currentUser, numSeats, seats);

		for (int index = 0; index < seats.size(); ++index) {
			PlayerSeat seat;
			// The seat whose id is currentUser is marked ready, and the local player's
			// score is copied from its own seat.
			if((seat = (PlayerSeat)seats.elementAt(index)).id == currentUser) {
				seat.ready = true;
			}

			if(seat.id == GameMidlet.getCurrentPlayer().id) {
				GameMidlet.getCurrentPlayer().score = seat.score;
			}
		}

		LobbyData.getInstance().refresh();
		LobbyData.getInstance().redraw();
	}

	public static void onSeatChange(int roomLevel, int roomId) {
		GameUi.getRoot().close();
		LobbyData.getInstance().setSeat(roomLevel);
		LobbyData.getInstance().setStatus(roomId);
		LobbyData lobby = LobbyData.getInstance();

		// Every ready flag, including the local player's, is cleared before the seat whose id
		// equals roomLevel gets status 3.
		for(int index = 0; index < lobby.players.size(); ++index) {
			((PlayerSeat)lobby.players.elementAt(index)).ready = false;
		}

		GameMidlet.getCurrentPlayer().ready = false;

		for(int index = 0; index < LobbyData.getInstance().players.size(); ++index) {
			PlayerSeat seat;
			if((seat = (PlayerSeat)LobbyData.getInstance().players.elementAt(index)).id == roomLevel) {
				seat.status = 3;
			}
		}

	}

	public static void onTableUpdate(byte roomLevel, byte roomId, byte currentUser, Vector seats, int numSeats, int cash) {
		BaseScreen.clear();
		GameUi.dismissPopup();
		// Updates for a different game type or room are dropped after the screen is cleared and
		// the popup dismissed.
		if(LobbyData.getInstance().gameType == roomLevel && LobbyData.getInstance().roomId == roomId) {
			for(int index = 0; index < LobbyData.getInstance().players.size(); ++index) {
				((PlayerSeat)LobbyData.getInstance().players.elementAt(index)).ready = false;
			}

			LobbyData.getInstance().updateSeats(currentUser, seats, numSeats, cash);
		}
	}
}
