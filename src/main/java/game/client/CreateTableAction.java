/*
 * Action that submits an empty string to RankingList when executed.
 */
package game.client;

public final class CreateTableAction implements Action {@Override
public final void execute() {
    RankingList.submit("");
}





CreateTableAction() {
}
}
