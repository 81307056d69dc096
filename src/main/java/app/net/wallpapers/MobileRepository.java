/*
 * Fetches wallpaper categories and paged image lists from the mobile service and reports the
 * results to a MobileListener. Both load methods get the Retrofit service from ApiProvider for the
 * base URL captured at construction. They return without a request when no service comes back, and
 * otherwise enqueue an anonymous callback. Category responses go to onCategoriesLoaded, image
 * responses are mapped to MainWall items for onWallsLoaded, and null bodies or failures go to
 * onError.
 */
package app.net.wallpapers;

import android.util.Log;

import app.api.MobileApi;
import app.model.ImageUrls;
import app.model.MainWall;

import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.models.mobile.MobileModel;
import com.caldanex.brirerio.models.mobile.MobileResponse;
import com.caldanex.brirerio.models.singleton.BaseSingleton;

import core.remote.ApiProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileRepository {
    public static final String TAG = "p";

    public final BaseSingleton singleton;
    public final String mobileUrl;

    public MobileListener listener;

    public MobileRepository() {
        this.singleton = BaseSingleton.getInstance();
        // Captured once, so both load methods keep using this URL even if the singleton changes
        // later.
        this.mobileUrl = singleton.getMobileURL();
    }

    public void loadCategories() {

        MobileApi mobileApi = ApiProvider.mobileApi(mobileUrl);
        // With no service nothing is sent, and the listener is not told.
        if (mobileApi == null) return;

        Callback<MobileResponse> callback = new Callback<MobileResponse>() {
            @Override
            public void onResponse(Call<MobileResponse> call, Response<MobileResponse> response) {

                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
                MobileResponse serverResponse = response.body();
                if (serverResponse != null) {
                    // The category list is passed on exactly as the response returned it.
                    listener.onCategoriesLoaded(serverResponse.getCategoriesList());
                } else {
                    listener.onError("Response:null");
                }
            }

            @Override
            public void onFailure(Call<MobileResponse> call, Throwable t) {
                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
                listener.onError(t.getMessage());
            }
        };

        mobileApi.fetchCategories().enqueue(callback);
    }

    /**
     * Page, category, query and limit go to the endpoint as given, with no range check here.
     */
    public void loadImages(int page, String category, String query, int limit) {

        MobileApi mobileApi = ApiProvider.mobileApi(mobileUrl);
        if (mobileApi == null) return;

        Callback<MobileResponse> callback = new Callback<MobileResponse>() {
            @Override
            public void onResponse(Call<MobileResponse> call, Response<MobileResponse> response) {

                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
                ArrayList<MainWall> wallpapers = new ArrayList<>();
                MobileResponse serverResponse = response.body();
                if (serverResponse != null) {

                    List<MobileModel> loadedImages = serverResponse.getImages();
                    for (MobileModel model : loadedImages) {
                        ImageUrls urls = new ImageUrls(model.getThumbURL(), model.getPreviewURL(), model.getLargeURL(), model.getOriginalURL());
                        // Width and height are always passed as 0 on this path.
                        wallpapers.add(new MainWall(model.getPicid(), urls, 0, 0));
                    }

                    // An empty image list is still delivered, as an empty result.
                    listener.onWallsLoaded(wallpapers);

                } else {
                    listener.onError("Response:null");
                }
            }

            @Override
            public void onFailure(Call<MobileResponse> call, Throwable t) {
                Log.d(TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
                // Both callbacks read the listener field when they run, so setListener must come
                // before either load returns.
                listener.onError(t.getMessage());
            }
        };

        mobileApi.fetchImagesByCategory(page, category, query, limit).enqueue(callback);
    }

    public void setListener(MobileListener listener) {
        this.listener = listener;
        // Logs the URL the singleton holds now, which may differ from the one captured in the
        // constructor.
        Log.d(TAG, new StringBuilder("setRetrofitListener: BaseURL = ").append(singleton.getMobileURL()).toString());
    }

    public interface MobileListener {
        void onWallsLoaded(List<MainWall> wallpapers);

        void onCategoriesLoaded(List<MobileCategory> categories);

        void onError(String errorMessage);
    }
}
