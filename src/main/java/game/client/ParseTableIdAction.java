/*
 * Parses the input text as a room number and opens the table only when that number is positive.
 */
package game.client;

public final class ParseTableIdAction implements Action {@Override
public final void execute() {
    try {
        RankingList.setRoomNumber(Integer.parseInt(GameHub.getInput().inputField.getText()));
    }
    catch (Exception ex) {
        return;
    }
    // A parsed value such as -3 or 0 is stored but no table is opened.
    if (RankingList.getRoomNumber() <= 0) {
        return;
    }
    RankingList.openTable();
}





ParseTableIdAction() {
}
}
