/*
 * Empty class; the two StringMap type-token constructors take an instance and ignore it.
 */
package app.json;

public class MapTypeHelper {
}
