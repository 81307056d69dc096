/*
 * Holds the editor-service base URL, read once from the shared settings singleton at construction,
 * and the listener that both editors callbacks report to; no request is made in this class.
 */
package app.net.wallpapers;

import app.model.MainWall;

import com.caldanex.brirerio.models.singleton.BaseSingleton;

import java.util.List;

public class EditorsRepository {
    public static final String TAG = "l";

    public final BaseSingleton singleton;
    public final String editorUrl;

    public EditorsListener listener;

    public EditorsRepository() {
        this.singleton = BaseSingleton.getInstance();
        this.editorUrl = singleton.getEditorURL();
    }

    public interface EditorsListener {
        void onLoaded(List<MainWall> images);
        void onLoadedSecond(List<MainWall> images);
        void onError(String errorMessage);
    }
}
