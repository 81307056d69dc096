/*
 * Declares Retrofit endpoints for rows in the user_profiles, collections, favourites,
 * unsplash_topics, premium_users and customized_profiles tables, in the PostgREST query style
 * Supabase exposes. Reads select all columns or a count, and most filter by the uuid query value;
 * writes POST lists of backup models, delete by uuid or unique_id, or upsert and patch premium
 * users. Each method sends its first argument as the apikey header and its second as the
 * Authorization header, whatever the parameter is named. It declares no client of its own, unlike
 * the other interfaces here.
 */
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

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Call methods run only when the caller executes or enqueues them, while the Observable ones are
 * consumed through RxJava; the Response<Void> wrappers on the premium_users writes expose status
 * and headers and leave any body unread. Query values are sent as given, so a filter operator the
 * server expects has to be part of the argument, and Retrofit drops a null value from the URL. The
 * Prefer resolution=merge-duplicates header turns each POST into an upsert on conflicting keys.
 * The select=count methods parse into ThrowingList, whose count comes from the first row.
 */
public interface SupabaseApi {

    /** Gets the user profiles for a uuid. */
    @GET("user_profiles?select=*")
    Call<List<UserProfileDto>> getUserProfiles(@Header("apikey") String apiKey,
                                              @Header("Authorization") String contentType,
                                              @Query("uuid") String UUID
    );

    /** Gets the user profiles for a uuid. */
    @GET("user_profiles?select=*")
    Observable<List<UserProfileDto>> getUserProfilesLive(@Header("apikey") String apiKey,
                                                          @Header("Authorization") String contentType,
                                                          @Query("uuid") String UUID
    );

    /** Counts the user profiles for a uuid. */
    @GET("user_profiles?select=count")
    Observable<ThrowingList> getUserProfilesCount(@Header("apikey") String apiKey,
                                                   @Header("Authorization") String contentType,
                                                   @Query("uuid") String UUID
    );

    /** Gets the user collections. */
    @GET("collections?select=*")
    Call<List<FavCollection>> getCollections(@Header("apikey") String apiKey,
                                            @Header("Authorization") String contentType,
                                            @Query("uuid") String UUID
    );

    /** Gets the user collections. */
    @GET("collections?select=*")
    Observable<List<FavCollection>> getCollectionsList(@Header("apikey") String apiKey,
                                                        @Header("Authorization") String contentType,
                                                        @Query("uuid") String UUID
    );

    /** Counts the user collections. */
    @GET("collections?select=count")
    Observable<ThrowingList> getCollectionsCount(@Header("apikey") String apiKey,
                                                  @Header("Authorization") String contentType,
                                                  @Query("uuid") String UUID
    );

    /** Gets the user favourites. */
    @GET("favourites?select=*")
    Call<List<FavWallpaper>> getFavouritesList(@Header("apikey") String apiKey,
                                              @Header("Authorization") String contentType,
                                              @Query("uuid") String UUID
    );

    /** Gets the user favourites. */
    @GET("favourites?select=*")
    Observable<List<FavWallpaper>> getFavourites(@Header("apikey") String apiKey,
                                                  @Header("Authorization") String contentType,
                                                  @Query("uuid") String uuid
    );

    /** Counts the user favourites. */
    @GET("favourites?select=count")
    Observable<ThrowingList> getFavouritesCount(@Header("apikey") String apiKey,
                                                 @Header("Authorization") String contentType,
                                                 @Query("uuid") String uuid
    );

    /** Upserts user profiles. */
    @Headers({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @POST("user_profiles")
    Call<Void> backupUserProfiles(@Header("apikey") String apiKey,
                                 @Header("Authorization") String contentType,
                                 @Body List<UserProfileDto> dtos
    );

    /** Deletes favourites by uuid. */
    @Headers({"Accept: application/json"})
    @DELETE("favourites")
    Call<Void> deleteFavourite(@Header("apikey") String apiKey,
                              @Header("Authorization") String contentType,
                              @Query("uuid") String uuid
    );

    /** Deletes favourites by unique_id. */
    @Headers({"Accept: application/json"})
    @DELETE("favourites")
    Call<Void> deleteFavouriteByUniqueId(@Header("apikey") String apiKey,
                                        @Header("Authorization") String contentType,
                                        @Query("unique_id") String unique
    );

    /** Upserts collections. */
    @Headers({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @POST("collections")
    Call<Void> backupCollections(@Header("apikey") String apiKey,
                                @Header("Authorization") String contentType,
                                @Body List<FavCollectionBackup> dbDtos
    );

    /** Upserts favourites. */
    @Headers({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @POST("favourites")
    Call<Void> backupFavourites(@Header("apikey") String apiKey,
                               @Header("Authorization") String contentType,
                               @Body List<FavWallpaperBackup> favDtos
    );

    /** Deletes favourites at a given uuid. */
    @Headers({"Accept: application/json"})
    @DELETE("favourites")
    Call<Void> deleteFavourites(@Header("apikey") String apiKey,
                               @Header("Authorization") String contentType,
                               @Query("uuid") String uuid
    );

    /** Deletes collections by unique_id. */
    @Headers({"Accept: application/json"})
    @DELETE("collections")
    Call<Void> deleteCollection(@Header("apikey") String apiKey,
                               @Header("Authorization") String contentType,
                               @Query("unique_id") String uniqueId
    );

    /** Deletes user profiles by unique_id. */
    @Headers({"Accept: application/json"})
    @DELETE("user_profiles")
    Call<Void> deleteUserProfile(@Header("apikey") String apiKey,
                                @Header("Authorization") String contentType,
                                @Query("unique_id") String uuid
    );

    /** Deletes all user profiles of a uuid. */
    @Headers({"Accept: application/json"})
    @DELETE("user_profiles")
    Call<Void> deleteUserProfiles(@Header("apikey") String apiKey,
                                 @Header("Authorization") String contentType,
                                 @Query("uuid") String uuid
    );

    /** Gets the stored Unsplash topics. */
    @GET("unsplash_topics?select=*")
    Observable<List<UnsplashTopic>> getUnsplashTopics(@Header("apikey") String apiKey,
                                                       @Header("Authorization") String contentType
    );

    /** Gets the premium users for a uuid. */
    @GET("premium_users")
    Call<List<UserCredentials>> getPremiumUsers(@Header("apikey") String apiKey,
                                               @Header("Authorization") String contentType,
                                               @Query("uuid") String uuid
    );

    /** Upserts a premium user. */
    @Headers({"Accept: application/json", "Content-type:application/json", "Prefer:resolution=merge-duplicates"})
    @POST("premium_users")
    Observable<Response<Void>> upsertPremiumUsers(@Header("apikey") String apiKey,
                                            @Header("Authorization") String contentType,
                                            @Query("uuid") String uuid,
                                            @Body UserCredentials credentials
    );

    /** Updates a premium user. */
    @Headers({"Accept: application/json", "Content-type:application/json", "Prefer: return=representation"})
    @PATCH("premium_users")
    Observable<Response<Void>> upsertPremiumUser(@Header("apikey") String apiKey,
                                           @Header("Authorization") String contentType,
                                           @Query("uuid") String uuid,
                                           @Body UserCredentials credentials
    );

    /** Gets the customized profiles. */
    @GET("customized_profiles?select=*")
    Observable<List<WallpaperSettingsDto>> getCustomizedProfiles(@Header("apikey") String apiKey,
                                                                  @Header("Authorization") String contentType
    );
}
