/*
 * Gets the FavCollectionDao from the shared BrirerioRoomDatabase and exposes its live list of all
 * collections. The collection task classes in this package use the public dao field directly.
 */
package app.database.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.database.dao.FavCollectionDao;
import app.util.LogFormatter;

import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.FavCollection;

import java.util.List;

public class FavCollectionRepository {
    public static final String TAG = "z";
    public FavCollectionDao dao;

    public FavCollectionRepository(Context context) {
        BrirerioRoomDatabase db = BrirerioRoomDatabase.getDatabase(context);
        dao = db.favCollectionDao();
    }

    public LiveData<List<FavCollection>> getAllCollections() {
        // The debug log reports whether dao is null; the call below runs either way.
        Log.d(TAG, LogFormatter.builderFor("getAllCollections: ").append(dao != null ? "not null dao" : "dao is null").toString());
        return dao.getAllLive();
    }
}
