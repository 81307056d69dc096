/*
 * Gson TypeToken subclass that fixes the type Map<String, String>; its constructor ignores the
 * helper argument.
 */
package app.json;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class StringMapTypeToken extends TypeToken<Map<String, String>> {
    public StringMapTypeToken(MapTypeHelper helper) {
    }
}
