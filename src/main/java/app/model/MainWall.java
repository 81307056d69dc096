/*
 * Holds a wallpaper's id, its ImageUrls and its pixel width and height; the no-argument form
 * leaves them null and 0.
 */
package app.model;

public class MainWall {

    public String id;
    public ImageUrls urls;
    public int width, height;

    public MainWall() {
    }

    public MainWall(String id, ImageUrls urls, int width, int height) {
        this.id = id;
        this.urls = urls;
        this.width = width;
        this.height = height;
    }

    /**
     * The urls value prints through ImageUrls' own toString.
     */
    @Override
    public String toString() {
        return "MainWall{" +
                "id='" + id + '\'' +
                ", urls=" + urls +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
