/*
 * Applies battle results to the BattleView singleton. The attack handler passes the result on,
 * flags player z's seat and refreshes the view. The update handler adds each record's score and
 * chip deltas to the local player and the matching seat, then stores the records on the battle
 * board.
 */
package game.client;

import java.util.Vector;

public final class BattleEvents {
	public static void applyAttackResult(byte x, byte y, int z, int k,
			Vector<PlayerSeat> c) {	
		GameHub.resetView();
		BattleView.getInstance().applyAttackResult(x, y, z, k, c);
		for (int i = 0; i < c.size(); i++) {
			PlayerSeat s = c
					.elementAt(i);
			if (s.id == z) {
				s.highlighted = true;
			}
		}
		BattleView.getInstance().refresh();
	}

	public static void applyUpdates(Vector<MoveRecord> fR) {
		
		for (int i = 0; i < fR.size(); i++) {
			MoveRecord r = fR.elementAt(i);
			if (r.playerId == GameMidlet.getLocalPlayer().id) {
				GameMidlet.getLocalPlayer().score+=r.score;
				int chip = GameMidlet.getLocalPlayer().getChips() + r.chips;	
				// Chips never go below zero. A delta of -500 on 300 chips leaves 0.
				if(chip <0){
					chip =0;
				}
				GameMidlet.getLocalPlayer().setChips(chip);
			}
			for (int j = 0; j < BattleView.getInstance().seats.size(); j++) {
				PlayerSeat seat = (PlayerSeat) BattleView.getInstance().seats
						.elementAt(j);
				if (r.playerId == seat.id) {
					r.name = seat.name;
					r.level = seat.level;
					// This gives the chip delta as a percentage of the seat's base stake. For
					// example, 50 on a base of 200 gives 25, and integer division drops the
					// remainder.
					r.percent = r.chips * 100 / seat.hpInfo.maxHp;
					int chip = seat.getChips() + r.chips;	
					if(chip <0){
						chip =0;
					}
					seat.setChips(chip);
					seat.score+=r.score;
				}
			}

		}
		GameHub.getBattleBoard().updates = fR;
		BattleView.getInstance().endRound(fR);
		new BattleEvents().askNextGame();
	}

	// The results box, now, and: another game here (yes / no), the table list.
	private void askNextGame() {
		GameHub.getBattleBoard().open();
		Vector rows = GameHub.getMenu().items;
		rows.addElement(new MenuItem(LanguageText.NEXT[0], new ShowFriendAction(this)));
		rows.addElement(new MenuItem(LanguageText.NEXT[1], new HideFriendAction(this)));
		rows.addElement(new MenuItem(LanguageText.NEXT[2], new ShowTableListAction(this)));
	}

}
