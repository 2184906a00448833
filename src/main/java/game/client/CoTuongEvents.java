/*
 * Applies the server's Co Tuong events to the table and to the local player. applyTableChange
 * closes the dialog, starts the game on GameTable with the given seats, marks the seat whose id
 * equals targetId, then shows the table. applyPlayerUpdate adds each result row's changes to the
 * local player's gold and score and to the matching seat's value and gold. It then hands the rows
 * to the board and opens the next-game menu.
 */
package game.client;

import java.util.Vector;

public final class CoTuongEvents {
    /**
     * The seat is marked after applyAttackResult, which stores this same Vector as the table's
     * seats, so the flag lands on the table's own rows.
     */
    public static void applyTableChange(final byte column, final byte row, final int targetId, final int damage, final Vector affectedPlayers) {
        GameHub.closePopup();
        GameTable.getInstance().applyAttackResult(column, row, targetId, damage, affectedPlayers);
        for (int i = 0; i < affectedPlayers.size(); ++i) {
            final PlayerSeat ps = (PlayerSeat)affectedPlayers.elementAt(i);
            if (ps.id == targetId) {
                ps.selected = true;
            }
        }
        GameTable.getInstance().show();
    }
    
    public static void applyPlayerUpdate(final Vector players) {
        for (int i = 0; i < players.size(); ++i) {
            final MoveRecord player = (MoveRecord)players.elementAt(i);
            if (player.playerId == GameMidlet.getLocalPlayer().id) {
                GameMidlet.getLocalPlayer().gold += player.goldDelta;
                int newScore = GameMidlet.getLocalPlayer().getScore() + player.delta;
                // The score never goes below zero: a score of 3 with delta -5 is stored as 0.
                if (newScore < 0) {
                    newScore = 0;
                }
                GameMidlet.getLocalPlayer().setScore(newScore);
            }
            for (int j = 0; j < GameTable.getInstance().seats.size(); ++j) {
                final PlayerSeat ps = (PlayerSeat)GameTable.getInstance().seats.elementAt(j);
                if (player.playerId == ps.id) {
                    player.name = ps.name;
                    player.avatar = ps.avatarId;
                    // The change as a percent of maxHp, truncated toward zero: delta -25 with
                    // maxHp 200 gives -2500 / 200 = -12.
                    player.percent = player.delta * 100 / ps.hpInfo.maxHp;
                    int newHp2 = ps.getHp() + player.delta;
                    if (newHp2 < 0) {
                        newHp2 = 0;
                    }
                    ps.setHp(newHp2);
                    ps.gold += player.goldDelta;
                }
            }
        }
        GameHub.getBoard().playerList = players;
        new CoTuongEvents().askNextGame();
    }

    // The results box, now, and: another game here (yes / no), the table list.
    private void askNextGame() {
        GameHub.getBoard().open();
        final Vector rows = GameHub.getMenu().items;
        rows.addElement(new MenuItem(LanguageText.NEXT[0], new TableRefreshSendAction(this)));
        rows.addElement(new MenuItem(LanguageText.NEXT[1], new TableSendAction(this)));
        rows.addElement(new MenuItem(LanguageText.NEXT[2], new TableListAction(this)));
    }
}
