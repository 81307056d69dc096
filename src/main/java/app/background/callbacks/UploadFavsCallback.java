package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupFavsWorker;
import com.caldanex.brirerio.database.models.FavWallpaperBackup;

import java.util.List;

public final class UploadFavsCallback implements p.f_2<Void> {
    public final i.q.b.h_2<List<FavWallpaperBackup>> uploadedFavs;

    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        StringBuilder builder = new StringBuilder();
        Log.d(BackupFavsWorker.TAG, builder.append("onResponse: uploadFavourites(").append(uploadedFavs.f.size()).append(") = ").append(response.a()).toString());
    }

    @Override
    public void b(p.d_2<Void> call, Throwable e) {
        Log.d(BackupFavsWorker.TAG, "onFailure: ", e);
        d.f.c.q.e_2.a().b(e);
    }

    public UploadFavsCallback(i.q.b.h_2<List<FavWallpaperBackup>> uploadedFavs) {
        this.uploadedFavs = uploadedFavs;
    }
}
