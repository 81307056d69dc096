/*
 * Empty interface that declares no methods.
 */
package app.renvinor.internal;

public interface CropStateListener {
}
