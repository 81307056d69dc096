// Stand-in for me.shouheng.compress (not served by any registry here): the result callback.
package me.shouheng.compress.listener;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File result);

    void onError(Throwable throwable);
}
