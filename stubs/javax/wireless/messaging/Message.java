/*
 * Stand-in for the phone's messaging API (WMA, javax.wireless.messaging), which the emulator
 * lacks: only what SmsTask use. The emulator has no sms:// handler, so
 * Connector.open("sms://...") throws and the SMS tasks end on their failure command (the billing
 * stand-in answers "unpaid").
 */
package javax.wireless.messaging;

public interface Message {
}
