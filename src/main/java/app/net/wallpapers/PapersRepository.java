/*
 * Holds the page base URL, read from BaseSingleton when the repository is created, and the
 * listener that PapersCallback reports parsed wallpapers or error messages to.
 */
package app.net.wallpapers;

import app.model.MainWall;

import com.caldanex.brirerio.models.singleton.BaseSingleton;

import java.util.List;

public class PapersRepository {
  public static final String TAG = "s";
  public final BaseSingleton baseSingleton = BaseSingleton.getInstance();
  public final String paperUrl = baseSingleton.getPaperURL();
  public Listener listener;

  public interface Listener {
    void onWallsLoaded(List<MainWall> wallpapers);

    void onWallsError(String message);

  }
}
