/*
 * A table screen's soft key or menu row: runs one of the screen's operations (0 menu, 1 leave,
 * 2 end turn, 3 help, 4 the info box, 5 ready).
 */
package game.core;

final class TableCommand implements Command {

    private final TableScreen screen;
    private final int op;

    TableCommand(TableScreen screen, int op) {
        this.screen = screen;
        this.op = op;
    }

    public void execute() {
        screen.run(op);
    }
}
