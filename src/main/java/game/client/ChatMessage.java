/*
 * A received message: the sender's nick and its text, both empty until set.
 */
package game.client;

public final class ChatMessage {
    public String sender = "";
    public String text = "";
}
