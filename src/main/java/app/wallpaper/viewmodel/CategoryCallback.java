/*
 * Receives results from MobileRepository for a WallpaperViewModel and publishes the category list
 * into that view model's categories LiveData, with an extra Random entry placed first.
 */
package app.wallpaper.viewmodel;

import android.util.Log;

import com.caldanex.brirerio.models.mobile.MobileCategory;

import app.model.MainWall;
import app.net.wallpapers.MobileRepository;

import java.util.ArrayList;
import java.util.List;

public class CategoryCallback implements MobileRepository.MobileListener {
    public final WallpaperViewModel viewModel;

    public CategoryCallback(WallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onWallsLoaded(List<MainWall> wallpapers) {
        onImagesLoaded(wallpapers);
    }

    public void onImagesLoaded(List<MainWall> wallpapers) {

    }

    @Override
    public void onCategoriesLoaded(List<MobileCategory> categories) {
        Log.d(WallpaperViewModel.TAG, "onSuccessCategory: Size = " + categories.size());
        ArrayList<MobileCategory> mobileCategories = new ArrayList<>();
        // An empty list posts nothing, so observers keep whatever categories they last received.
        if (categories.size() > 0) {
            // The Random entry gets a fixed id and the exact name that
            // WallpaperViewModel.loadCategoryWallpapers checks to pick its uncategorised request;
            // 5 loaded categories give a posted list of 6, with Random first.
            MobileCategory random = new MobileCategory();
            random.setCategoryId(String.valueOf(60));
            random.setCategoryName("Random");
            mobileCategories.add(random);
            mobileCategories.addAll(categories);
            // postValue lets this callback run on any thread, and the value reaches observers on
            // the main thread.
            viewModel.categories.postValue(mobileCategories);
        }
    }

    @Override
    public void onError(String message) {

    }
}
