/*
 * A popup menu row or dialog button that hands its id to the list screen that made it.
 */
package game.core;

public final class MenuChoice implements Command {

    private final ListScreen screen;
    private final int id;

    MenuChoice(ListScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    public void execute() {
        screen.onSelect(id);
    }
}
