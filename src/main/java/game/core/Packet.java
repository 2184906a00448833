/*
 * One frame of the protocol (README "Protocol"): its type and its body. A packet to send writes
 * its body through getStream(); a received one reads it through getReader().
 */
package game.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Packet {
    public final int type;
    private byte[] body;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final DataOutputStream stream = new DataOutputStream(buffer);

    public Packet(int type) {
        this.type = type;
    }

    public Packet(int type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    public DataOutputStream getStream() {
        return stream;
    }

    public DataInputStream getReader() {
        return new DataInputStream(new ByteArrayInputStream(body));
    }

    public byte[] getBody() {
        return body != null ? body : buffer.toByteArray();
    }
}
