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
        // A null favorites list is ignored, so favorites already in the adapter stay
        // until a list arrives.
        if (list != null) {
            fragment.adapter.setFavCollections(list);
        }
    }
}
