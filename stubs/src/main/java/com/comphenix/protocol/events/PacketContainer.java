// Stand-in for ProtocolLib's PacketContainer (the served ProtocolLib needs a running 1.20+ server): a packet's type
// and its integer and block fields by index.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

import org.bukkit.Material;

public class PacketContainer {

    private final PacketType type;
    private final StructureModifier<Integer> integers = new StructureModifier<>();
    private final StructureModifier<Material> blocks = new StructureModifier<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<Integer> getIntegers() {
        return integers;
    }

    public StructureModifier<Material> getBlocks() {
        return blocks;
    }
}
