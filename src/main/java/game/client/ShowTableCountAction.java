/*
 * Joins a table using the stored room number written as a decimal string.
 */
package game.client;

public final class ShowTableCountAction implements Action {@Override
public final void execute() {
    RankingList.joinTable(String.valueOf(RankingList.getRoomNumber()));
}





ShowTableCountAction() {
}
}
