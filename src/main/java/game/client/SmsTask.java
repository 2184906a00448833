/*
 * Sends one text SMS (javax.wireless.messaging) to an sms:// address on its own thread, then runs
 * the success action, or the failure action if anything on the way throws.
 */
package game.client;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsTask implements Runnable {

    private final String address;
    private final String text;
    private final Action success;
    private final Action failure;

    public SmsTask(String address, String text, Action success, Action failure) {
        this.address = address;
        this.text = text;
        this.success = success;
        this.failure = failure;
    }

    public void run() {
        Action result = success;
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open(address);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
        } catch (Exception e) {
            result = failure;
        }
        try {
            connection.close();
        } catch (Exception e) {}
        result.execute();
    }
}
