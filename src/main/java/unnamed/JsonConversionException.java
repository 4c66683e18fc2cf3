/*
 * A checked exception thrown by JsonConverter, carrying the parse error as its cause when there is
 * one.
 */
package unnamed;

/**
 * A text that isn't the JSON of the type asked for.
 */
public class JsonConversionException extends Exception {
    public JsonConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
