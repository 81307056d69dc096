/*
 * Joins two lists into one DetectionResult and keeps their order: the first argument becomes the
 * result's first list and the second its second.
 */
package app.background.callbacks;

import app.model.DetectionResult;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

public final class ListCombiner implements BiFunction<List, List, DetectionResult> {
    public static final ListCombiner INSTANCE = new ListCombiner();

    @Override
    public final DetectionResult apply(List first, List second) {
        return new DetectionResult(first, second);
    }
}
