/*
 * Resubmits the table code currently stored in RankingList when executed.
 */
package game.client;

public final class RefreshTableAction implements Action {@Override
public final void execute() {
   RankingList.submit(RankingList.getTableCode());
}





RefreshTableAction() {
}
}
