package app.curated;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CollectionsObserver implements Observer {
    public final CuratedFragment fragment;

    public CollectionsObserver(CuratedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        // A null or empty favorites list is ignored, so favorites already in the adapter stay
        // until a non-empty list arrives.
        if (list != null && list.size() > 0) {
            fragment.adapter.setFavCollections(list);
        }
    }
}
