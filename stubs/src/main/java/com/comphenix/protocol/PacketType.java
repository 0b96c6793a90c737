// Stand-in for ProtocolLib's PacketType (the served ProtocolLib needs a running 1.20+ server): the three outgoing
// packet types the plug-in filters.
package com.comphenix.protocol;

public final class PacketType {

    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public static final class Play {

        public static final class Server {

            public static final PacketType SPAWN_ENTITY = new PacketType("SPAWN_ENTITY");
            public static final PacketType BLOCK_ACTION = new PacketType("BLOCK_ACTION");
            public static final PacketType WORLD_PARTICLES = new PacketType("WORLD_PARTICLES");
        }
    }
}
