/*
 * Stateless three-argument RxJava function: the lists pass through as they are, with no copying or
 * filtering, so the Triple's first, second and third hold the same list objects it received.
 */
package app.background.callbacks;

import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.List;

import app.model.UserProfileDto;
import io.reactivex.rxjava3.functions.Function3;
import kotlin.Triple;

/**
 * Combines the backed-up favourites, collections and profiles, in that order, into one Triple.
 */
public final class RestoreBackupZipper implements Function3<List<FavWallpaper>, List<FavCollection>, List<UserProfileDto>,
        Triple<List<FavWallpaper>, List<FavCollection>, List<UserProfileDto>>> {
    /**
     * One shared instance is enough because the function keeps no state.
     */
    public static final RestoreBackupZipper INSTANCE = new RestoreBackupZipper();

    @Override
    public Triple<List<FavWallpaper>, List<FavCollection>, List<UserProfileDto>> apply(List<FavWallpaper> favs, List<FavCollection> collections, List<UserProfileDto> profiles) {
        return new Triple<>(favs, collections, profiles);
    }
}
