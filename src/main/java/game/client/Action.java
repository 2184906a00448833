/*
 * Command interface: each implementation does its whole job in execute, with no arguments and no
 * result.
 */
package game.client;

public interface Action
{
  void execute();
}
