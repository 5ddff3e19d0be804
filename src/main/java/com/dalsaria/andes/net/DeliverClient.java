package com.dalsaria.andes.net;

import java.nio.ByteBuffer;

/**
 * A client that {@link MessageBridge} hands the other clients' binary messages to.
 */
public interface DeliverClient {

    void deliverMessageFromOther(ByteBuffer byteBuffer);
}
