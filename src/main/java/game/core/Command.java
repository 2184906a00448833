/*
 * A menu item's or dialog button's job: execute does the whole of it.
 */
package game.core;

public interface Command {
    void execute();
}
