/*
 * The room list menu's other functions: create a table or join one by its number.
 */
package game.core;

public final class OtherFeaturesCommand implements Command {

    OtherFeaturesCommand(RoomMenuCommand menu) {
    }

    public void execute() {
        LobbyHelper.showOtherMenu();
    }
}
