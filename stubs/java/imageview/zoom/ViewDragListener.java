// Stand-in for PhotoView's drag callback (PhotoView is not served by any registry here): told of
// each drag step TouchGestureHandler applies.
package imageview.zoom;

public interface ViewDragListener {
    void onDrag(float dx, float dy);
}
