/*
 * Adapts a search to an RxJava Single: each subscription reads the query, page, category, purity,
 * sorting and order from the HavenSearch, enqueues the scrape request, and lets
 * HavenSearchCallback emit the results or the error.
 */
package app.net.wallpapers;

import com.caldanex.brirerio.models.haven.HavenSearch;

import core.remote.ApiProvider;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class SearchSingle implements SingleOnSubscribe {
    public final HavenSearch search;

    public SearchSingle(HavenSearch search) {
        this.search = search;
    }

    @Override 
    public final void subscribe(SingleEmitter singleEmitter) {
        HavenSearch ext = this.search;
        ApiProvider.havenScraper().search(ext.getQuery(), ext.getPage(), ext.getCategory(), ext.getPurity(), ext.getSorting(), ext.getOrder()).enqueue(new HavenSearchCallback(singleEmitter));
    }
}
