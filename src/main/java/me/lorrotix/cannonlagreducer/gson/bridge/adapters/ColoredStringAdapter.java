/*
 * Converts single strings for Gson, applying Texts.color both when writing a value and when
 * reading it back.
 */
package me.lorrotix.cannonlagreducer.gson.bridge.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import me.lorrotix.cannonlagreducer.util.Texts;

public class ColoredStringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public JsonElement serialize(String string, Type type, JsonSerializationContext jsonSerializationContext) {
        // Colour translation happens on write as well, so the stored JSON holds the translated
        // form.
        return new JsonPrimitive(Texts.color(string));
    }

    @Override
    public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // getAsString also accepts JSON numbers and booleans, returning their text, which is then
        // colour-translated.
        return Texts.color(jsonElement.getAsString());
    }
}
