/*
 * Static handlers that apply server room events to the RoomView singleton and its seat list. The
 * state and chat handlers drop events whose table and room ids differ from the room on show.
 * Handlers update seat highlight, status and score, and keep the local player's score in step with
 * its seat. onRoundStart sends a type-53 packet back when WinChecker reports a special hand.
 */
package game.client;

import java.util.Vector;

public final class RoomEvents {

	public static void onRoomEntered(byte x, byte y, int z, int k,
			Vector<PlayerSeat> c) {

		GameHub.resetView();
		// Clears the chat log, then loads the new state marked pending with animation off.
		GameHub.getChatLog().removeAllElements();
		RoomView.getInstance().applyState(x, y, z, k, c);
		RoomView.getInstance().pending = true;
		RoomView.getInstance().animating = false;
		for (int i = 0; i < c.size(); i++) {

			PlayerSeat s = c
					.elementAt(i);
			if (s.id == z) {
				s.highlighted = true;
			}

			// The local score is overwritten with the seat's value, not added to it.
			if (s.id == GameMidlet.getLocalPlayer().id) {
				GameMidlet.getLocalPlayer().score = s.score;
			}
		}
		RoomView.getInstance().layout();
		RoomView.getInstance().setInteractive(false);
		RoomView.getInstance().repaint();
		// Alone at the table: the waiting box, and back to the table list.
		if (c.size() < 2)
			TableScreen.waitBox(new MenuItem(LanguageText.NEXT[2], new RoomEventsListAction(new RoomEvents())));
	}

	public static void onPlayerTurn(int z, int i) {

		GameHub.getCurrentScreen().refresh();
		RoomView.getInstance().pending = true;
		RoomView.getInstance().setCurrentPlayer(z);
		RoomView.getInstance().setTableId(i);
		RoomView.getInstance().refreshSeats();
		for (int j = 0; j < RoomView.getInstance().seats.size(); j++) {
			PlayerSeat seat = (PlayerSeat) RoomView.getInstance().seats
					.elementAt(j);
			if (seat.id == z) {
				// Only player z's seat gets status 3, and other seats keep their status.
				seat.status = 3;
			}
		}
	}

	public static void onRoundStart(byte x, byte y, Vector<MoveRecord> c,
			int z, byte k) {
		
		BaseScreen.prepareUpdate();
		GameHub.resetView();
		// Events for another table or room stop here, after the view reset.
		if (RoomView.getInstance().roomId != x
				|| RoomView.getInstance().tableId != y)
			return;
		// Every highlight is cleared before the new state is applied.
		for (int i = 0; i < RoomView.getInstance().seats.size(); i++) {
			PlayerSeat s = (PlayerSeat) RoomView.getInstance().seats
					.elementAt(i);
			s.highlighted = false;
		}
		RoomView.getInstance().setRoomState(z, k, c);

		if (WinChecker.isSpecialHand(c, RoomView.getInstance().pending)) {
			// Packet 53 carries table id y, then room id x, in that order.
			Packet packet = new Packet(53);
			try {
				packet.getWriter().writeByte(y);
				packet.getWriter().writeByte(x);
			} catch (Exception e) {
			}
			Connection.getInstance().sender.send(packet);
		}
	}

	public static void onPlay(int x, byte[] y) {

		RoomView.getInstance().animating = false;
		RoomView.getInstance().pending = false;
		RoomView.getInstance().reset();
		// When x is -1, the view is reset without showing the packet.
		if (x != -1)
			RoomView.getInstance().showPacket(x, y);

	}

	public static void onScoreChanged(byte x, byte y, int z, int k, String c) {
		// A zero score change is ignored entirely, including its message.
		if (k == 0)
			return;
		if (RoomView.getInstance().roomId != x
				|| RoomView.getInstance().tableId != y)
			return;

		// Outside the room view, only the local player's own messages are applied.
		if (GameHub.getActiveView() != RoomView.getInstance()
				&& z != GameMidlet.getLocalPlayer().id) {
			return;
		}
		String seatName = "";
		if (GameMidlet.getLocalPlayer().id == z) {
			GameMidlet.getLocalPlayer().score += k;
		}
		for (int i = 0; i < RoomView.getInstance().seats.size(); i++) {
			PlayerSeat seat = (PlayerSeat) RoomView.getInstance().seats
					.elementAt(i);
			if (seat.id == z) {
				seat.score += k;
				seatName = seat.name;
			}
		}

		// The text appears only if a matching seat had a non-empty name. A k of 5 shows "+5", and
		// -3 shows "-3".
		if (!seatName.equals("")) {
			RoomView.getInstance().showMessage(z, c);
			RoomView.getInstance().showFloatingText(z, k > 0 ? "+" + k : k + "");

		}
	}

	public static void onWin(byte m, byte n, WinInfo info) {
		GameHub.resetView();
		if (RoomView.getInstance().roomId == m
				&& RoomView.getInstance().tableId == n) {
			RoomView.getInstance().reset();
			if (info.data != null) {
				RoomView.getInstance().showPacket(info.playerId, info.data);
			}
			RoomView.getInstance().showMessage(info.playerId, "Tới trắng");
			// The winner's seat gets status 4 and every other seat gets 3.
			for (int i = 0; i < RoomView.getInstance().seats.size(); i++) {
				PlayerSeat s = (PlayerSeat) RoomView.getInstance().seats
						.elementAt(i);
				if (s.id == info.playerId){
					s.status = 4;
				}else{
					s.status = 3;
				}
					
			}
		}
	}
}
