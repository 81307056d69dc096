/*
 * Stand-in for the native library "keys" that MainActivity and the workers load (none ships in
 * the tree). It hides nothing: each method returns a setting of this machine, read from the
 * environment, so that the app's base URLs point at the replacement server (stubs/server).
 *   BRIRERIO_SERVER    the server's address, e.g. http://127.0.0.1:8089 (each base URL is a path on it)
 *   BRIRERIO_KEY       the API key that every key method returns and the server checks
 *   BRIRERIO_FEATURED  the featured collections, as JSON (default: an empty array)
 * getDeveloperKey, the purchase-signature key, gives no key: purchases stay unverified here.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : fallback);
}

static jstring url(JNIEnv *env, const char *path) {
    char buf[1024];
    const char *server = getenv("BRIRERIO_SERVER");
    snprintf(buf, sizeof buf, "%s/%s", server ? server : "http://127.0.0.1:8089", path);
    return (*env)->NewStringUTF(env, buf);
}

#define KEY(cls, name) \
    JNIEXPORT jstring JNICALL Java_com_caldanex_brirerio_##cls##_##name(JNIEnv *env, jobject self) { \
        return setting(env, "BRIRERIO_KEY", "local-key"); }
#define URL(name, path) \
    JNIEXPORT jstring JNICALL Java_com_caldanex_brirerio_views_activities_MainActivity_##name(JNIEnv *env, jobject self) { \
        return url(env, path); }

URL(getTopBaseURL, "top/")
URL(getEditorBaseURL, "editors/")
URL(getPaperBaseURL, "papers/")
URL(getFonBaseURL, "fon/")
URL(getMobileBaseURL, "mobile/")
URL(getMobileImageURL, "mobile-images")
KEY(views_activities_MainActivity, getUnsplashAPIKey)
KEY(views_activities_MainActivity, getWallhavenAPIKey)
KEY(views_activities_MainActivity, getSupabaseAPIKey)
KEY(background_workers_BackupProfilesWorker, getSupabaseKey)
KEY(background_workers_RestoreBackupWorker, getSupabaseKey)
KEY(background_workers_FetchTopicsWorker, getSupabaseKey)
KEY(background_workers_FetchTopicsWorker, getUnsplashKey)
KEY(background_workers_BackupFavsWorker, getSupabaseKey)
KEY(background_workers_BackupCollectionsWorker, getSupabaseKey)

JNIEXPORT jstring JNICALL Java_com_caldanex_brirerio_views_activities_MainActivity_getFeaturedCollections(JNIEnv *env, jobject self) {
    return setting(env, "BRIRERIO_FEATURED", "[]");
}

JNIEXPORT jstring JNICALL Java_com_caldanex_brirerio_views_activities_MainActivity_getDeveloperKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
