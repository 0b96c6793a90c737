/*
 * Provides one shared Gson instance for the plugin. Every String value passes through Texts.color
 * when it is written and again when it is read, and UUIDs use the UUID type adapter. Nulls are
 * written rather than skipped.
 */
package me.lorrotix.cannonlagreducer.gson.bridge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

import me.lorrotix.cannonlagreducer.gson.bridge.adapters.ColoredListAdapter;
import me.lorrotix.cannonlagreducer.gson.bridge.adapters.ColoredStringAdapter;

public final class GsonBridge {

    private static final Gson STANDARD = new GsonBuilder()
            .registerTypeAdapter(UUID.class, new UUIDTypeAdapter())
            .registerTypeAdapter(String.class, new ColoredStringAdapter())
            .registerTypeAdapter(ColoredListAdapter.class, new ColoredListAdapter())
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private GsonBridge() {
        // The constructor throws, so even reflection cannot create an instance.
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    public static Gson get() { return STANDARD; }
}
