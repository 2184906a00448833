/*
 * Stand-in for the phone's messaging API (WMA, javax.wireless.messaging), which the emulator
 * lacks: only what SmsTask use.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
