/*
 * Same as StringMapTypeToken: a Gson TypeToken for Map<String, String> whose constructor ignores
 * the helper argument.
 */
package app.json;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public class StringMapTypeTokenAlt extends TypeToken<Map<String, String>> {
    public StringMapTypeTokenAlt(MapTypeHelper helper) {
    }
}
