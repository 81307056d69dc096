/*
 * Declares the storage operations for saved collections: a one-shot list, an observable list and
 * count, single and bulk inserts, and deletion by entity or by id.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.FavCollection;

import java.util.List;

public interface FavCollectionDao {
    List<FavCollection> getAll();

    LiveData<List<FavCollection>> getAllLive();

    LiveData<Integer> getCount();

    void insert(FavCollection favCollection);

    void insertAll(List<FavCollection> favCollections);

    void delete(FavCollection favCollection);

    void deleteById(int id);
}
