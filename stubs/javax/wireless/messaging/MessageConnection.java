/*
 * Stand-in for the phone's messaging API (WMA, javax.wireless.messaging), which the emulator
 * lacks: only what SmsTask use. Connector.open("sms://...") would return one;
 * in the emulator it throws instead (no sms:// handler).
 */
package javax.wireless.messaging;

import java.io.IOException;
import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
