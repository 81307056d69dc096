/*
 * Builds one shared Retrofit setup when the class loads: an OkHttpClient with one-minute connect,
 * read and write timeouts and a ServerRedirectInterceptor, a lenient Gson, and a Retrofit builder
 * with RxJava3 call adapters, Gson conversion, a fixed base URL and the ApiProvider.MAIN_THREAD
 * callback executor. createService is the way services are made. On its first call it adds basic
 * logging to a second client builder, points the shared Retrofit builder at that client and
 * rebuilds the static retrofit field. Every call then creates the requested interface from
 * whatever retrofit currently holds.
 */
package app.net;

import app.api.ServerRedirectInterceptor;

import core.remote.ApiProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ApiClient {
	public static final HttpLoggingInterceptor loggingInterceptor;
	public static final OkHttpClient client;
	public static final Retrofit.Builder retrofitBuilder;
	/**
	 * Not final because createService replaces it with a Retrofit that uses the logging client.
	 */
	public static Retrofit retrofit;
	/**
	 * Left unbuilt so createService can add the logging interceptor before building the client it
	 * hands to Retrofit.
	 */
	public static final OkHttpClient.Builder clientBuilder;
	public static final Gson gson;

	static {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(1, TimeUnit.MINUTES);
		builder.readTimeout(1, TimeUnit.MINUTES);
		builder.writeTimeout(1, TimeUnit.MINUTES);
		builder.addInterceptor(new ServerRedirectInterceptor());
		client = builder.build();

		// Default Gson, but lenient.
		gson = new GsonBuilder().setLenient().create();

		retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		retrofitBuilder.baseUrl("https://api.example/rest/v1/");
		retrofitBuilder.client(client);
		retrofitBuilder.callbackExecutor(ApiProvider.MAIN_THREAD);
		retrofit = retrofitBuilder.build();
		loggingInterceptor = new HttpLoggingInterceptor();
		// BASIC logs one line per request and per response, not headers or bodies.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// A fresh builder, separate from the one used for client, given the same timeouts and
		// redirect interceptor.
		clientBuilder = new OkHttpClient.Builder();
		clientBuilder.connectTimeout(1, TimeUnit.MINUTES);
		clientBuilder.readTimeout(1, TimeUnit.MINUTES);
		clientBuilder.writeTimeout(1, TimeUnit.MINUTES);
		clientBuilder.addInterceptor(new ServerRedirectInterceptor());
	}

	public static <S> S createService(Class<S> serviceClass) {
		// After the first call the builder's interceptor list already holds loggingInterceptor, so
		// later calls skip the rebuild and reuse the retrofit built here.
		if (!clientBuilder.interceptors().contains(loggingInterceptor)) {
			OkHttpClient.Builder builder = clientBuilder;
			builder.addInterceptor(loggingInterceptor);
			// This replaces the client set during class loading in the shared builder, while the
			// static client field keeps the client without logging.
			retrofitBuilder.client(builder.build());
			retrofit = retrofitBuilder.build();
		}

		return retrofit.create(serviceClass);
	}
}
