/*
 * Parses one JSON text into a given class and turns every failure into JsonConversionException.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads JSON texts, such as push payloads, through the app's Gson.
 */
public class JsonConverter {
    private final Gson gson;

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Never null: an empty or malformed text throws.
     */
    public <T> T fromJson(String json, Class<T> type) throws JsonConversionException {
        T value;
        try {
            value = gson.fromJson(json, type);
        } catch (JsonParseException | NullPointerException e) {
            throw new JsonConversionException("Not a " + type.getSimpleName() + ": " + json, e);
        }
        // Gson returns null for a null or empty text such as "", which lands here with no cause.
        if (value == null) {
            throw new JsonConversionException("No " + type.getSimpleName() + " in: " + json, null);
        }
        return value;
    }
}
