/*
 * One shared, lazily created holder for API keys, base URLs and a download id. Setters store the
 * values, and other classes read them through getInstance; MobileModel, for example, reads the
 * mobile image base URL when it builds addresses, so that setter must run first. No value is
 * checked, and each string stays null until its setter is called.
 */
package com.caldanex.brirerio.models.singleton;

public class BaseSingleton {

    /**
     * volatile is what makes the double-checked locking in getInstance hold: without it, another
     * thread could see a non-null reference to an object whose constructor has not finished.
     */
    private static volatile BaseSingleton ourInstance = null;

    private String unsplashAPIKey;

    private String havenAPIKey;

    private String supabaseAPIKey;

    private String editorURL;

    private String paperURL;

    private String topURL;

    private String mobileURL;

    private String fonURL;

    private String mobileImageURl;

    /**
     * Starts at -1 until setDownloadId stores a value.
     */
    private long downloadId = -1;

    /**
     * Refuses a second construction once the shared instance exists, such as one made through
     * reflection, so getInstance stays the only source.
     */
    private BaseSingleton() {
        if(ourInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * The outer null check skips the lock on every call after the first; the inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static BaseSingleton getInstance() {
        //Double checked locking
        if (ourInstance == null) {
            synchronized (BaseSingleton.class) { //Check for the second time.
                //if there is no instance available... create new one
                if (ourInstance == null) {
                    ourInstance = new BaseSingleton();
                }
            }
        }
        return ourInstance;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public String getEditorURL() {
        return editorURL;
    }

    public String getFonURL() {
        return fonURL;
    }

    public String getHavenAPIKey() {
        return havenAPIKey;
    }

    public String getMobileImageURl() {
        return mobileImageURl;
    }

    public String getMobileURL() {
        return mobileURL;
    }

    public String getPaperURL() {
        return paperURL;
    }

    public String getSupabaseAPIKey() {
        return supabaseAPIKey;
    }

    public String getTopURL() {
        return topURL;
    }

    public String getUnsplashAPIKey() {
        return unsplashAPIKey;
    }

    /**
     * Hands back the shared instance in place of this object.
     */
    public BaseSingleton readResolve() {
        return getInstance();
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setEditorURL(String editorURL) {
        this.editorURL = editorURL;
    }

    public void setFonURL(String fonURL) {
        this.fonURL = fonURL;
    }

    public void setHavenAPIKey(String havenAPIKey) {
        this.havenAPIKey = havenAPIKey;
    }

    public void setMobileImageURl(String mobileImageURl) {
        this.mobileImageURl = mobileImageURl;
    }

    public void setMobileURL(String mobileURL) {
        this.mobileURL = mobileURL;
    }

    public void setPaperURL(String paperURL) {
        this.paperURL = paperURL;
    }

    public void setSupabaseAPIKey(String supabaseAPIKey) {
        this.supabaseAPIKey = supabaseAPIKey;
    }

    public void setTopURL(String topURL) {
        this.topURL = topURL;
    }

    public void setUnsplashAPIKey(String unsplashAPIKey) {
        this.unsplashAPIKey = unsplashAPIKey;
    }
}
