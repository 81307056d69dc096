/*
 * OkHttp interceptor, shared as a single INSTANCE, that lets each request proceed and then returns
 * a copy of the response. The copy's body is a ProgressResponseBody built from the request URL,
 * the original body and a ProgressRegistry created for that call.
 */
package app.glide.progress;

import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Protocol;

public final class ProgressInterceptor implements Interceptor {

    public static final ProgressInterceptor INSTANCE = new ProgressInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ProgressAppGlideModule.ProgressRegistry registry = new ProgressAppGlideModule.ProgressRegistry();

        // Rebuild the response with a body that reports download progress
        ProgressAppGlideModule.ProgressResponseBody body =
                new ProgressAppGlideModule.ProgressResponseBody(request.url(), response.body(), registry);
        // newBuilder copies the original status and headers, so only the body differs.
        return response.newBuilder().body(body).build();
    }
}
