// Stand-in for Bukkit's HumanEntity (the Bukkit API is not served): an entity known by its UUID.
package org.bukkit.entity;

import java.util.UUID;

public class HumanEntity {

    private final UUID uniqueId;

    public HumanEntity(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }
}
