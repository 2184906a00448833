/*
 * Callback interface that receives a Packet through its single handle method.
 */
package game.client;

public interface PacketHandler
{
  void handle(Packet packet);
}
