/*
 * Callback interface that receives one String per onMessage call.
 */
package game.client;

public interface StringListener
{
  void onMessage(String text);
}
