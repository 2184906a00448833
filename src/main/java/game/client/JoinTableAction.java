/*
 * Stores the input field's text as the table code, then joins a table passing an empty string.
 */
package game.client;

public final class JoinTableAction implements Action {@Override
public final void execute() {
    RankingList.setTableCode(GameHub.getInput().inputField.getText());
    RankingList.joinTable("");
}





JoinTableAction() {
}
}
