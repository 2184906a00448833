/*
 * Sends one text SMS (javax.wireless.messaging) to an sms:// address on its own thread, then runs
 * the success command, or the failure command if anything on the way throws.
 */
package game.core;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsTask implements Runnable {

    private final String address;
    private final String text;
    private final Command success;
    private final Command failure;

    public SmsTask(String address, String text, Command success, Command failure) {
        this.address = address;
        this.text = text;
        this.success = success;
        this.failure = failure;
    }

    public void run() {
        Command result = success;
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
