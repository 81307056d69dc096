// Stand-in for PhotoView's scale callback (PhotoView is not served by any registry here): what
// TouchGestureHandler hands each pinch step to.
package imageview.zoom;

public interface ZoomListener {
    void onZoom(float scale, float focusX, float focusY);
}
