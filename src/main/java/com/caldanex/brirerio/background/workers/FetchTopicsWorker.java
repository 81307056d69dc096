/*
 * Refreshes the topic list from two sources in parallel, one using the Unsplash key and one using
 * the Supabase key. The current topic count is read once in createWork and handed to every emitter
 * and handler. Single.zip waits for both integer results, and IntPairMapper combines them.
 * TopicCountsHandler then receives the combined value, and FetchTopicsResultMapper turns it into a
 * WorkManager result. Any error is passed to FetchTopicsErrorHandler with the same count and then
 * becomes success.
 */
package com.caldanex.brirerio.background.workers;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import app.background.callbacks.FetchTopicsErrorHandler;
import app.background.callbacks.FetchTopicsEmitter;
import app.background.callbacks.FetchTopicsResultMapper;
import app.background.callbacks.IntPairMapper;
import app.background.callbacks.TopicCountsHandler;
import app.background.callbacks.TopicsFetchOnSubscribe;
import app.database.repository.TopicRepository;
import app.prefs.PreferenceStore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class FetchTopicsWorker extends RxWorker {
   public static final String TAG;
   public final TopicRepository topicCounter;
   public final String unsplashKey;
   public final String supabaseKey;
   public final PreferenceStore appDatabase;

   public FetchTopicsWorker(Context appContext, WorkerParameters workerParams) {
      super(appContext, workerParams);
      // Both keys come from native methods, which the static initializer makes callable by loading
      // "keys" first.
      this.unsplashKey = this.getUnsplashKey();
      this.supabaseKey = this.getSupabaseKey();
      this.appDatabase = PreferenceStore.getInstance(appContext);
      this.topicCounter = new TopicRepository(appContext);
   }

   @Override
   public Single<Result> createWork() {
      // Runs synchronously on the thread calling createWork, before the I/O scheduler takes over.
      // checkNotNull then throws if the DAO returns null.
      Integer count = this.topicCounter.dao.getCount();
      Intrinsics.checkNotNullExpressionValue(count, "count");
      Single<Integer> unsplashTopics = Single.create(new TopicsFetchOnSubscribe(this, count));
      Single<Integer> supabaseTopics = Single.create(new FetchTopicsEmitter(this, count));
      // If either source fails, the zip fails as a whole, and the error handler runs instead of
      // TopicCountsHandler.
      Single<Result> s1 = Single.zip(unsplashTopics, supabaseTopics, IntPairMapper.instance
      ).doOnError(new FetchTopicsErrorHandler(this, count)).doOnSuccess(
              new TopicCountsHandler(this, count)).map(FetchTopicsResultMapper.INSTANCE
      ).onErrorReturnItem(new Result.Success()).subscribeOn(Schedulers.io());
      Intrinsics.checkNotNullExpressionValue(s1, "zip(\n                uns…scribeOn(Schedulers.io())");
      return s1;
   }

   public final native String getSupabaseKey();

   public final native String getUnsplashKey();

   static {
      String simpleName = FetchTopicsWorker.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "FetchTopicsWorker::class.java.simpleName");
      TAG = simpleName;
      System.loadLibrary("keys");
   }


}
