// Stand-in for ProtocolLib's PacketAdapter (the served ProtocolLib needs a running 1.20+ server): a packet listener
// that hears the outgoing packet types it was made with.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {

    private final ListeningWhitelist sendingWhitelist;

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.sendingWhitelist = ListeningWhitelist.newBuilder().types(types).normal().build();
    }

    public void onPacketSending(PacketEvent event) {
    }

    public ListeningWhitelist getSendingWhitelist() {
        return sendingWhitelist;
    }

    /** Empty: the types given are outgoing ones. */
    public ListeningWhitelist getReceivingWhitelist() {
        return ListeningWhitelist.newBuilder().build();
    }
}
