// Stand-in for ProtocolLib's ListeningWhitelist (the served ProtocolLib needs a running 1.20+ server): the packet
// types a listener hears.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ListeningWhitelist {

    private final Set<PacketType> types;

    private ListeningWhitelist(Set<PacketType> types) {
        this.types = Collections.unmodifiableSet(types);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Set<PacketType> getTypes() {
        return types;
    }

    public static class Builder {

        private final Set<PacketType> types = new LinkedHashSet<>();

        public Builder types(PacketType... types) {
            this.types.addAll(Arrays.asList(types));
            return this;
        }

        /** The normal listener priority, the only one the stand-in has. */
        public Builder normal() {
            return this;
        }

        public ListeningWhitelist build() {
            return new ListeningWhitelist(new LinkedHashSet<>(types));
        }
    }
}
