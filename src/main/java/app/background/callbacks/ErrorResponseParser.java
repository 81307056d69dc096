package app.background.callbacks;

import java.io.IOException;
import java.lang.annotation.Annotation;

import app.model.Placeholder;
import app.net.ApiClient;
import retrofit2.Response;

/**
 * Reads the error body of a failed response as the app's error model; an unreadable body gives an
 * empty one.
 */
public final class ErrorResponseParser {
    public static Placeholder parse(Response<?> response) {
        try {
            return ApiClient.retrofit.<Placeholder>responseBodyConverter(Placeholder.class, new Annotation[0]).convert(response.errorBody());
        } catch (IOException e) {
            return new Placeholder();
        }
    }
}
