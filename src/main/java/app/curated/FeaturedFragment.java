/*
 * Builds the featured grid from the JSON text in MainActivity.featuredCollections, turning each
 * array element into a CuratedCollection with its id, metadata strings and list of cover URLs.
 * Parsing runs on every view creation into a fresh list, which the adapter then receives along
 * with a listener bound to this fragment.
 */
package app.curated;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HomeCollectionAdapter;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.collections.CuratedCollection;
import com.caldanex.brirerio.views.activities.MainActivity;

import app.util.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedFragment extends Fragment {
    public static final String TAG = FeaturedFragment.class.getSimpleName();

    public Context context;
    public List<Object> collections;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_featured, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        context = getContext();
        recyclerView = view.findViewById(R.id.curatedRecyclerId);

        collections = new ArrayList<>();
        try {
            // A JSONException at any element stops parsing, but collections parsed before it are
            // still shown.
            JSONArray array = new JSONArray(MainActivity.featuredCollections);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Log.d(TAG, "LoadJsonData: " + object.toString());
                // A missing or non-array covers field throws JSONException, which ends the loop at
                // this element.
                JSONArray arr = object.getJSONArray("covers");
                ArrayList<String> urls = new ArrayList<>();
                if (arr != null) {
                    for (int j = 0; j < arr.length(); j++) {
                        urls.add(arr.getString(j));
                    }
                }
                // getInt and getString throw JSONException when a key is absent, so every one of
                // these fields is required.
                CuratedCollection collection = new CuratedCollection(object.getInt("id"),
                        object.getString("size"), object.getString("title"), object.getString("description"),
                        object.getString("last_updated"), object.getString("latest"), object.getString("trending"), urls);
                collections.add(collection);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (collections != null) {
            // Portrait gets one column and any other orientation gets two, matching the curated
            // grid.
            int spans = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
            RecyclerView.LayoutManager manager = new GridLayoutManager(context, spans);
            HomeCollectionAdapter adapter = new HomeCollectionAdapter(context, collections);

            recyclerView.setLayoutManager(manager);

            LogFormatter.setupRecyclerView(recyclerView);

            recyclerView.setAdapter(adapter);
            // The listener is assigned after setAdapter and keeps references to both this fragment
            // and the adapter.
            adapter.listener = new FeaturedItemListener(this, adapter);
        }
    }
}
