/*
 * A popup menu row or dialog button that hands its id to the list screen that made it.
 */
package game.client;

public final class MenuChoice implements Action {

    private final MessageScreen screen;
    private final int id;

    MenuChoice(MessageScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    public void execute() {
        screen.onSelect(id);
    }
}
