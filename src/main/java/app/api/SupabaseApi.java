package app.api;

import app.model.ThrowingList;
import app.model.UserCredentials;
import app.model.UserProfileDto;
import app.model.WallpaperSettingsDto;

import com.caldanex.brirerio.database.models.FavCollection;
import com.caldanex.brirerio.database.models.FavCollectionBackup;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.FavWallpaperBackup;
import com.caldanex.brirerio.database.models.UnsplashTopic;

import java.util.List;

import p.d_2;
import p.g0.a;
import p.g0.b_2;
import p.g0.f_2;
import p.g0.i_2;
import p.g0.k_2;
import p.g0.n_2;
import p.g0.o_2;
import p.g0.t;
import p.y;

/**
 * Unlike the other interfaces in this package, this one declares no client of its own.
 */
public interface SupabaseApi {

    /** Gets the user profiles for a uuid. */
    @f_2("user_profiles?select=*")
    d_2<List<UserProfileDto>> getUserProfiles(@i_2("apikey") String apiKey,
                                              @i_2("Authorization") String contentType,
                                              @t("uuid") String UUID
    );

    /** Gets the user profiles for a uuid. */
    @f_2("user_profiles?select=*")
    f.a.a.b.e_2<List<UserProfileDto>> getUserProfilesLive(@i_2("apikey") String apiKey,
                                                          @i_2("Authorization") String contentType,
                                                          @t("uuid") String UUID
    );

    /** Counts the user profiles for a uuid. */
    @f_2("user_profiles?select=count")
    f.a.a.b.e_2<ThrowingList> getUserProfilesCount(@i_2("apikey") String apiKey,
                                                   @i_2("Authorization") String contentType,
                                                   @t("uuid") String UUID
    );

    /** Gets the user collections. */
    @f_2("collections?select=*")
    d_2<List<FavCollection>> getCollections(@i_2("apikey") String apiKey,
                                            @i_2("Authorization") String contentType,
                                            @t("uuid") String UUID
    );

    /** Gets the user collections. */
    @f_2("collections?select=*")
    f.a.a.b.e_2<List<FavCollection>> getCollectionsList(@i_2("apikey") String apiKey,
                                                        @i_2("Authorization") String contentType,
                                                        @t("uuid") String UUID
    );

    /** Counts the user collections. */
    @f_2("collections?select=count")
    f.a.a.b.e_2<ThrowingList> getCollectionsCount(@i_2("apikey") String apiKey,
                                                  @i_2("Authorization") String contentType,
                                                  @t("uuid") String UUID
    );

    /** Gets the user favourites. */
    @f_2("favourites?select=*")
    d_2<List<FavWallpaper>> getFavouritesList(@i_2("apikey") String apiKey,
                                              @i_2("Authorization") String contentType,
                                              @t("uuid") String UUID
    );

    /** Gets the user favourites. */
    @f_2("favourites?select=*")
    f.a.a.b.e_2<List<FavWallpaper>> getFavourites(@i_2("apikey") String apiKey,
                                                  @i_2("Authorization") String contentType,
                                                  @t("uuid") String uuid
    );

    /** Counts the user favourites. */
    @f_2("favourites?select=count")
    f.a.a.b.e_2<ThrowingList> getFavouritesCount(@i_2("apikey") String apiKey,
                                                 @i_2("Authorization") String contentType,
                                                 @t("uuid") String uuid
    );

    /** Upserts user profiles. */
    @k_2({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @o_2("user_profiles")
    d_2<Void> backupUserProfiles(@i_2("apikey") String apiKey,
                                 @i_2("Authorization") String contentType,
                                 @a List<UserProfileDto> dtos
    );

    /** Deletes favourites by uuid. */
    @k_2({"Accept: application/json"})
    @b_2("favourites")
    d_2<Void> deleteFavourite(@i_2("apikey") String apiKey,
                              @i_2("Authorization") String contentType,
                              @t("uuid") String uuid
    );

    /** Deletes favourites by unique_id. */
    @k_2({"Accept: application/json"})
    @b_2("favourites")
    d_2<Void> deleteFavouriteByUniqueId(@i_2("apikey") String apiKey,
                                        @i_2("Authorization") String contentType,
                                        @t("unique_id") String unique
    );

    /** Upserts collections. */
    @k_2({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @o_2("collections")
    d_2<Void> backupCollections(@i_2("apikey") String apiKey,
                                @i_2("Authorization") String contentType,
                                @a List<FavCollectionBackup> dbDtos
    );

    /** Upserts favourites. */
    @k_2({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @o_2("favourites")
    d_2<Void> backupFavourites(@i_2("apikey") String apiKey,
                               @i_2("Authorization") String contentType,
                               @a List<FavWallpaperBackup> favDtos
    );

    /** Deletes favourites at a given uuid. */
    @k_2({"Accept: application/json"})
    @b_2("favourites")
    d_2<Void> deleteFavourites(@i_2("apikey") String apiKey,
                               @i_2("Authorization") String contentType,
                               @t("uuid") String uuid
    );

    /** Deletes collections by unique_id. */
    @k_2({"Accept: application/json"})
    @b_2("collections")
    d_2<Void> deleteCollection(@i_2("apikey") String apiKey,
                               @i_2("Authorization") String contentType,
                               @t("unique_id") String uniqueId
    );

    /** Deletes user profiles by unique_id. */
    @k_2({"Accept: application/json"})
    @b_2("user_profiles")
    d_2<Void> deleteUserProfile(@i_2("apikey") String apiKey,
                                @i_2("Authorization") String contentType,
                                @t("unique_id") String uuid
    );

    /** Gets the stored Unsplash topics. */
    @f_2("unsplash_topics?select=*")
    f.a.a.b.e_2<List<UnsplashTopic>> getUnsplashTopics(@i_2("apikey") String apiKey,
                                                       @i_2("Authorization") String contentType
    );

    /** Gets the premium users for a uuid. */
    @f_2("premium_users")
    d_2<List<UserCredentials>> getPremiumUsers(@i_2("apikey") String apiKey,
                                               @i_2("Authorization") String contentType,
                                               @t("uuid") String uuid
    );

    /** Upserts a premium user. */
    @k_2({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @o_2("premium_users")
    f.a.a.b.e_2<y<Void>> upsertPremiumUsers(@i_2("apikey") String apiKey,
                                            @i_2("Authorization") String contentType,
                                            @t("uuid") String uuid,
                                            @a UserCredentials credentials
    );

    /** Updates a premium user. */
    @k_2({"Accept: application/json", "Content-type:application/json", "Prefer: return=representation"})
    @n_2("premium_users")
    f.a.a.b.e_2<y<Void>> upsertPremiumUser(@i_2("apikey") String apiKey,
                                           @i_2("Authorization") String contentType,
                                           @t("uuid") String uuid,
                                           @a UserCredentials credentials
    );

    /** Gets the customized profiles. */
    @f_2("customized_profiles?select=*")
    f.a.a.b.e_2<List<WallpaperSettingsDto>> getCustomizedProfiles(@i_2("apikey") String apiKey,
                                                                  @i_2("Authorization") String contentType
    );
}
