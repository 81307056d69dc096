package app.json;

import java.util.Map;

import d.f.d.b0.a;

/**
 * The helper argument is ignored; the class only binds the Map<String, String> type argument.
 */
public class StringMapTypeToken extends a<Map<String, String>> {
    public StringMapTypeToken(MapTypeHelper helper) {
    }
}
