/*
 * Declares the search-history store: live distinct query texts and a live row count, plus insert,
 * delete by exact text and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.SearchQuery;

import java.util.List;

public interface SearchQueryDao {

    LiveData<List<String>> getDistinctQueries();

    void insert(SearchQuery searchQuery);

    void deleteByQuery(String query);

    void clear();

    LiveData<Integer> getCount();
}
