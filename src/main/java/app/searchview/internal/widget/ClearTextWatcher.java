/*
 * Keeps the search view's clear and voice buttons in step with the query text. Only onTextChanged
 * does any work. Non-empty text shows the clear button and hides the voice button. Empty text
 * hides the clear button and shows the voice button only while the edit text has focus. Each
 * button is touched only when the search view holds it, so a missing button is skipped.
 */
package app.searchview.internal.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lapism.search.widget.MaterialSearchView;

import kotlin.jvm.internal.Intrinsics;

public final class ClearTextWatcher implements TextWatcher {
    public final MaterialSearchView searchView;

    public ClearTextWatcher(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Kotlin's parameter check throws when the text is null, before any button changes.
        Intrinsics.checkNotNullParameter(charSequence, "s");
        MaterialSearchView materialSearchView = this.searchView;

        if (!TextUtils.isEmpty(charSequence)) {
            if (materialSearchView.voiceButton != null) {
                ImageButton imageButton = materialSearchView.voiceButton;
                if (imageButton != null) {
                    imageButton.setVisibility(View.GONE);
                }
            }
            if (materialSearchView.clearButton != null) {
                ImageButton imageButton2 = materialSearchView.clearButton;
                if (imageButton2 != null) {
                    imageButton2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (materialSearchView.clearButton != null) {
                ImageButton imageButton3 = materialSearchView.clearButton;
                if (imageButton3 != null) {
                    imageButton3.setVisibility(View.GONE);
                }
            }
            // When editText is null, bool is null and checkNotNull throws. Empty text therefore
            // requires the edit text to exist, while non-empty text does not.
            EditText editText = materialSearchView.editText;
            Boolean bool = editText != null ? editText.hasFocus() : null;
            Intrinsics.checkNotNull(bool);
            // Without focus the voice button stays hidden. For example, clearing the text while
            // the field is unfocused leaves neither button visible.
            if (!bool.booleanValue()) {
                if (materialSearchView.voiceButton != null) {
                    ImageButton imageButton4 = materialSearchView.voiceButton;
                    if (imageButton4 != null) {
                        imageButton4.setVisibility(View.GONE);
                    }
                }
            } else if (materialSearchView.voiceButton != null) {
                ImageButton imageButton5 = materialSearchView.voiceButton;
                if (imageButton5 != null) {
                    imageButton5.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
