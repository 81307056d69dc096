package app.json;

import java.util.Map;

import d.f.d.b0.a;

/**
 * Same shape as StringMapTypeToken, and the helper argument is likewise ignored.
 */
public class StringMapTypeTokenAlt extends a<Map<String, String>> {
    public StringMapTypeTokenAlt(MapTypeHelper helper) {
    }
}
