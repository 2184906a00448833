/*
 * Holds one chat line's sender and content, both starting empty.
 */
package game.core;

public final class ChatMessage {
    public String sender = "";
    public String content = "";
}
