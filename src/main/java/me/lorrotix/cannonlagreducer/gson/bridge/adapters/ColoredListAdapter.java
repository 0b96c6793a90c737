/*
 * Converts a list of strings to a JSON array and back. Each element passes through Texts.color in
 * both directions, so values are colour-translated when stored and again when loaded.
 */
package me.lorrotix.cannonlagreducer.gson.bridge.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.lorrotix.cannonlagreducer.util.Texts;

public class ColoredListAdapter implements JsonSerializer<List<String>>, JsonDeserializer<List<String>> {

    @Override
    public JsonElement serialize(List<String> strings, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonArray jsonElements = new JsonArray();

        // Element order is kept, and an empty list becomes an empty array.
        strings.stream().map(Texts::color).forEach(jsonElements::add);

        return jsonElements;
    }

    @Override
    public List<String> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // getAsJsonArray throws IllegalStateException when the stored value is not an array.
        JsonArray jsonElements = jsonElement.getAsJsonArray();
        // The list is presized to the array length, since each element maps to exactly one entry.
        List<String> list = new ArrayList<>(jsonElements.size());

        jsonElements.forEach(element -> list.add(Texts.color(element.getAsString())));

        return list;
    }
}
