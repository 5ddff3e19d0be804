/*
 * Relays a ByteBuffer from one DeliverClient to every other registered client, and keeps at most
 * one client per simple class name.
 */
package com.dalsaria.andes.net;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 消息双向传递
 */

public class MessageBridge {

    private HashSet<DeliverClient> deliverClients = new HashSet<>();


    public synchronized void addDeliverClient(DeliverClient deliverClient){
        Iterator<DeliverClient> clients = deliverClients.iterator();
        while (clients.hasNext()){
            DeliverClient next = clients.next();
            // Because clients match by simple name, a new instance replaces the old one of the
            // same class, and same-named classes from different packages also replace each other.
            if(next.getClass().getSimpleName().equals(deliverClient.getClass().getSimpleName())){
                clients.remove();
            }
        }
        deliverClients.add(deliverClient);
    }


    public void sendMessage(DeliverClient src,ByteBuffer byteBuffer){
        DeliverClient[] snapshot;
        synchronized (this) {
            // Copying under the lock lets delivery run unlocked, so a client added meanwhile
            // misses this message.
            snapshot = deliverClients.toArray(new DeliverClient[0]);
        }
        for (DeliverClient deliverClient : snapshot) {
            if(deliverClient!=src){
                deliverClient.deliverMessageFromOther(byteBuffer);
            }
        }
    }
}
