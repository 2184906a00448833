/*
 * Callback interface that receives one String per onMessage call.
 */
package game.client;

public abstract interface StringListener
{
  public abstract void onMessage(String paramString);
}
