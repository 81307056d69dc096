/*
 * Declares topic storage: a live, ordered list of topics, a bulk insert and a row count that
 * blocks the caller.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;

import com.caldanex.brirerio.database.models.UnsplashTopic;

import java.util.List;

public interface TopicDao {

    LiveData<List<UnsplashTopic>> getTopics();

    void insertAll(List<UnsplashTopic> topics);

    Integer getCount();
}
