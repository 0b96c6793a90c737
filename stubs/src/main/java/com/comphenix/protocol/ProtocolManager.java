// Stand-in for ProtocolLib's ProtocolManager (the served ProtocolLib needs a running 1.20+ server): the packet
// listeners, and the way outgoing packets pass through them.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class ProtocolManager {

    private final List<PacketAdapter> packetListeners = new CopyOnWriteArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        packetListeners.add(listener);
    }

    public void removePacketListener(PacketAdapter listener) {
        packetListeners.remove(listener);
    }

    /**
     * Passes the packet to every listener whose sending whitelist holds its type, in the order they were added.
     *
     * @return true when the packet is delivered, false when a listener cancelled it
     */
    public boolean sendServerPacket(Player receiver, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, receiver);

        for (PacketAdapter listener : packetListeners) {
            if (listener.getSendingWhitelist().getTypes().contains(packet.getType())) listener.onPacketSending(event);
        }

        return !event.isCancelled();
    }
}
