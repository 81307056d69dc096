/*
 * Builds one horizontal collage bitmap from a worker's list of image links and delivers it through
 * an RxJava Single. subscribe() rejects short lists, fetches bitmaps through an ImageSaver tied to
 * the worker's application context, and sizes a canvas to the summed widths and the tallest
 * height. It then draws the parts left to right and signals success or error on the emitter.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.work.ListenableWorker;

import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.brirerio.image.ImageSaver;

/**
 * Loads the bitmaps of the first four links and emits them drawn side by side as one collage.
 */
public final class CollageTask implements SingleOnSubscribe {
    /**
     * Read by index in subscribe(); each entry is passed to fetchBitmap as a string.
     */
    public final List links;
    public final EverydayUpdateRequest worker;

    public CollageTask(List list, EverydayUpdateRequest everydayUpdateRequest) {
        this.links = list;
        this.worker = everydayUpdateRequest;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        List<String> list = this.links;
        ListenableWorker listenableWorker = this.worker;
        // Lists of zero to two links fail here with no fetch. Three links fetch indices 0 to 2,
        // and five or more fetch 0 to 3.
        if (list.size() < 3) {
            emitter.onError(new Throwable("Not enough fresh links to create collage."));
            return;
        }
        ImageSaver imageSaver = new ImageSaver(listenableWorker.getApplicationContext());
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        Collections.shuffle(arrayList);
        int index = 0;
        int next = 0;
        // Fetches the links at indices 0 to 3 that exist. A link whose bitmap comes back null is skipped, so
        // the collage can have fewer parts.
        do {
            next++;
            Bitmap fetchBitmap = imageSaver.fetchBitmap(list.get(index));
            if (fetchBitmap != null) {
                arrayList.add(fetchBitmap);
            }
            index = next;
        } while (next <= 3 && next < list.size());
        // With parts of 300x200, 400x250 and 200x180, the canvas becomes 900 wide and 250 high.
        int height = ((Bitmap) arrayList.get(0)).getHeight();
        int totalWidth = 0;
        for (Bitmap bitmap : arrayList) {
            height = Math.max(height, bitmap.getHeight());
            totalWidth += bitmap.getWidth();
        }
        Bitmap createBitmap = Bitmap.createBitmap(totalWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        int left = 0;
        Iterator<Bitmap> it = arrayList.iterator();
        while (it.hasNext()) {
            Bitmap part = it.next();
            // Every part sits on the top edge and left advances by each width, so the parts above
            // start at x 0, 300 and 700. Shorter parts leave the area below them undrawn.
            canvas.drawBitmap(part, left, 0.0f, (Paint) null);
            int width = part.getWidth() + left;
            left = width;
        }
        if (createBitmap == null || createBitmap.isRecycled()) {
            emitter.onError(new Throwable("generated bitmap is null"));
        } else {
            emitter.onSuccess(createBitmap);
        }
    }
}
