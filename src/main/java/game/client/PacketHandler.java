/*
 * Callback interface that receives a Packet through its single handle method.
 */
package game.client;

public abstract interface PacketHandler
{
  public abstract void handle(Packet packet);
}
