/*
 * A table screen's soft key or menu row: runs one of the screen's operations (0 menu, 1 leave,
 * 3 help, 4 the info box, 5 ready).
 */
package game.client;

final class TableAction implements Action {

    private final TableScreen screen;
    private final int op;

    TableAction(TableScreen screen, int op) {
        this.screen = screen;
        this.op = op;
    }

    public void execute() {
        screen.run(op);
    }
}
