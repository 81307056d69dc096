package app.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request of the app's HTTP clients to this machine's replacement server when the
 * setting BRIRERIO_SERVER (its address; a system property of that name wins over the environment)
 * is present: https://H/P becomes &lt;address&gt;/H/P, query kept. Requests already addressed to the
 * server pass unchanged, and with the setting unset every request keeps the URL the code names.
 */
public final class ServerRedirectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String address = System.getProperty("BRIRERIO_SERVER", System.getenv("BRIRERIO_SERVER"));
        HttpUrl server = address == null || address.isEmpty() ? null : HttpUrl.parse(address);
        HttpUrl url = request.url();
        if (server == null || (url.host().equals(server.host()) && url.port() == server.port())) {
            return chain.proceed(request);
        }
        HttpUrl.Builder redirected = server.newBuilder().addPathSegment(url.host());
        for (String segment : url.encodedPathSegments()) {
            redirected.addEncodedPathSegment(segment);
        }
        redirected.encodedQuery(url.encodedQuery());
        return chain.proceed(request.newBuilder().url(redirected.build()).build());
    }
}
