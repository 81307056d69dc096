package app.api;

import com.caldanex.brirerio.models.mobile.MobileResponse;

import java.util.concurrent.TimeUnit;

import m.e0;

import p.d_2;
import p.g0.f_2;
import p.g0.t;

/**
 * fetchImages and fetchImagesByCategory share one path and differ only by the category value.
 */
public interface MobileApi {

    /**
     * Created once when the interface initializes and shared by all three calls.
     */
    e0 client = createClient();

    /** Gets the list of categories. */
    @f_2("public/api5?req=categories_list")
    d_2<MobileResponse> fetchCategories();

    /** Fetches images with the given params. */
    @f_2("public/api5?req=images")
    d_2<MobileResponse> fetchImages(@t("records") int recordsPerPage,
                                    @t("order_by") String filteringCriteria,
                                    @t("page") int page
    );

    /** Fetches images of a category with the given params. */
    @f_2("public/api5?req=images")
    d_2<MobileResponse> fetchImagesByCategory(@t("records") int recordsPerPage,
                                              @t("category") String category,
                                              @t("order_by") String filteringCriteria,
                                              @t("page") int page
    );

    /**
     * Same 1 minute and 30 second values as EditorsWallApi.
     */
    static e0 createClient() {

        e0.a builder = new e0.a();
        builder.b(1, TimeUnit.MINUTES);
        builder.c(30, TimeUnit.SECONDS);

        return new e0(builder);
    }


}
