package app.glide.progress;

import com.caldanex.brirerio.utils.handlers.glide.ProgressAppGlideModule;

import m.b0;
import m.f0;
import m.j0;
import m.y;
import m.z;

import okhttp3.Protocol;

public final class ProgressInterceptor implements b0 {

    /**
     * Holds no state, so one shared instance serves every chain.
     */
    public static final ProgressInterceptor INSTANCE = new ProgressInterceptor();

    @Override
    public final j0 a(b0.a chain) {
        m.n0.h.g_2 realChain = (m.n0.h.g_2) chain;
        f0 request = realChain.f;
        j0 response = realChain.c(request);
        ProgressAppGlideModule.ProgressRegistry registry = new ProgressAppGlideModule.ProgressRegistry();

        // Rebuild the response with a body that reports download progress
        f0 responseRequest = response.f;
        Protocol protocol = response.g;
        int code = response.i_3;
        String message = response.h;
        y handshake = response.j;
        z.a headersBuilder = response.k.k();
        j0 networkResponse = response.m;
        j0 cacheResponse = response.n;
        j0 priorResponse = response.o;
        long sentRequestAtMillis = response.p;
        long receivedResponseAtMillis = response.q;
        m.n0.g.c_2 exchange = response.r;
        ProgressAppGlideModule.ProgressResponseBody body =
                new ProgressAppGlideModule.ProgressResponseBody(request.b, response.l, registry);
        // These checks reject a negative code, or a null request, protocol or message, before the
        // replacement is built.
        if (code < 0) {
            throw new IllegalStateException("code < 0: " + code);
        }
        if (responseRequest == null) {
            throw new IllegalStateException("request == null");
        }
        if (protocol == null) {
            throw new IllegalStateException("protocol == null");
        }
        if (message == null) {
            throw new IllegalStateException("message == null");
        }
        // Headers come from a builder copy of the original headers.
        z headers = headersBuilder.c();
        return new j0(responseRequest, protocol, message, code, handshake, headers, body,
                networkResponse, cacheResponse, priorResponse, sentRequestAtMillis,
                receivedResponseAtMillis, exchange);
    }
}
