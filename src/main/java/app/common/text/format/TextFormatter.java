/*
 * Appends the value's string form to the message; a null value becomes the text null.
 */
package app.common.text.format;

/**
 * Joins a message and a value for the data binding error texts.
 */
public class TextFormatter {

    public static String concat(String message, Object value) {
        return message + value;
    }
}
