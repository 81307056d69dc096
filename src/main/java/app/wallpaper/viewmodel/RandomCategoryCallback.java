/*
 * Listener that PlaylistCreateViewModel attaches to its category load, acting only on category
 * results. A non-empty list is posted to categoriesLiveData with a synthetic Random entry, id 60,
 * in front. loadWallpapers recognises that entry by name and fetches unfiltered images for it.
 * Wallpaper results and errors are ignored.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.mobile.MobileCategory;

import app.model.MainWall;
import app.net.wallpapers.MobileRepository;

import java.util.ArrayList;
import java.util.List;

public class RandomCategoryCallback implements MobileRepository.MobileListener {

    public final PlaylistCreateViewModel viewModel;

    public RandomCategoryCallback(PlaylistCreateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onWallsLoaded(List<MainWall> wallpapers) {
        onWallpapers(wallpapers);
    }

    public void onWallpapers(List<MainWall> wallpapers) {
    }

    @Override
    public void onCategoriesLoaded(List<MobileCategory> categories) {
        onCategories(categories);
    }

    public void onCategories(List<MobileCategory> categories) {

        Log.d(PlaylistCreateViewModel.TAG, "onSuccessCategory: Size = " + categories.size());

        ArrayList<MobileCategory> list = new ArrayList<>();

        // An empty result posts nothing, so observers keep their previous value rather than seeing
        // a lone Random entry.
        if (categories.size() > 0) {
            MobileCategory mobileCategory = new MobileCategory();
            mobileCategory.setCategoryId(String.valueOf(60));
            mobileCategory.setCategoryName("Random");
            list.add(mobileCategory);
            list.addAll(categories);

            viewModel.categoriesLiveData.postValue(list);
        }
    }

    @Override
    public void onError(String errorMessage) {
        onFailure(errorMessage);
    }

    public void onFailure(String errorMessage) {
    }
}
