package app.net.wallpapers;

import com.caldanex.brirerio.models.haven.HavenSearch;

import core.remote.ApiProvider;

public final class SearchSingle implements f.a.a.b.n_2 {
    public final HavenSearch search;

    public SearchSingle(HavenSearch search) {
        this.search = search;
    }

    /**
     * The six search fields are passed in this fixed order, and the result goes to the emitter.
     */
    @Override 
    public final void a(f.a.a.b.l_2 singleEmitter) {
        HavenSearch ext = this.search;
        ApiProvider.havenScraper().searchWallpapers(ext.getQuery(), ext.getPage(), ext.getCategory(), ext.getPurity(), ext.getSorting(), ext.getOrder()).R(new HavenSearchCallback(singleEmitter));
    }
}
