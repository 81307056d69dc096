package app.net;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import m.n0.c_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import p.e0.a.g_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit setup built once in the static block; services come from createService.
 */
public class ApiClient {
	public static final HttpLoggingInterceptor loggingInterceptor;
	public static final OkHttpClient client;
	public static final Retrofit.Builder retrofitBuilder;
	public static Retrofit retrofit;
	public static final OkHttpClient.Builder clientBuilder;
	public static final Gson gson;

	static {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.b(1, TimeUnit.MINUTES);
		builder.c(1, TimeUnit.MINUTES);
		builder.z = c_2.b("timeout", 1L, TimeUnit.MINUTES);
		client = new OkHttpClient(builder);

		// Both factory lists start empty, so allFactories ends up empty too; the reversals keep
		// the order Gson expects if factories are ever added.
		ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
		ArrayList<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
		ArrayList<TypeAdapterFactory> allFactories =
				new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
		allFactories.addAll(factories);
		Collections.reverse(allFactories);
		ArrayList<TypeAdapterFactory> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
		Collections.reverse(reversedHierarchyFactories);
		allFactories.addAll(reversedHierarchyFactories);
		gson = new Gson(Excluder.f, FieldNamingPolicy.IDENTITY, new HashMap<>(), false, false, false, true, false,
				true, false, LongSerializationPolicy.DEFAULT, null, 2, 2, factories, hierarchyFactories,
				allFactories);

		// Built once here with client; createService may rebuild it later.
		retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.e.add(g_2.b());
		retrofitBuilder.d.add(new GsonConverterFactory(gson));
		retrofitBuilder.baseUrl("https://api.example/rest/v1/");
		retrofitBuilder.client(client);
		retrofit = retrofitBuilder.build();
		loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.d(HttpLoggingInterceptor.Level.BASIC);
		// A fresh builder, separate from the one used for client, so settings made above are not
		// on it.
		clientBuilder = new OkHttpClient.Builder();
	}

	public static <S> S createService(Class<S> serviceClass) {
		// The interceptor is added only once, so repeated calls neither stack loggers nor rebuild
		// Retrofit each time. After the first call, services use a client built from clientBuilder
		// rather than client.
		if (!clientBuilder.c.contains(loggingInterceptor)) {
			OkHttpClient.Builder builder = clientBuilder;
			builder.a(loggingInterceptor);
			retrofitBuilder.client(new OkHttpClient(builder));
			retrofit = retrofitBuilder.build();
		}

		return retrofit.create(serviceClass);
	}
}
