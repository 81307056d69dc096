/*
 * Keeps no state; the boolean given to its constructor is not stored.
 */
package app.model;

public final class FlagHolder {

    public FlagHolder(boolean fav) {
    }
}
