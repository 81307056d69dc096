package com.lapism.search.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.searchview.internal.widget.ClearTextWatcher;
import app.searchview.internal.widget.EditorActionHandler;
import app.searchview.internal.widget.FocusChangeHandler;
import app.searchview.internal.widget.ScrollCollapseListener;

/**
 * Stand-in for the Lapism search view (com.lapism:search, MaterialSearchView), which no registry
 * serves. A plain bar: navigation icon, query field, clear and mic icons, and the suggestion list
 * shown while the field has focus; its listeners are the library's own, in app/searchview/internal.
 * A query is submitted from the keyboard action or setTextQuery(q, true), and only when it is not
 * blank, as the library does. Its text and hint are light, for the dark bar the app gives it.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnFocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }

    public interface OnMicClickListener {
        void onMicClick();
    }

    public interface OnNavigationClickListener {
        void onNavigationClick();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextChange(CharSequence newText);

        boolean onQueryTextSubmit(CharSequence query);
    }

    public final ImageButton navigationButton;
    public final ImageButton voiceButton;
    public final ImageButton clearButton;
    public final EditText editText;
    public final RecyclerView recyclerView;
    public int navigationIconSupport;
    public boolean clearFocusOnBackPressed;
    public OnFocusChangeListener onFocusChangeListener;
    public OnMicClickListener onMicClickListener;
    public OnNavigationClickListener onNavigationClickListener;
    public OnQueryTextListener onQueryTextListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        navigationButton = new ImageButton(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextColor(Color.WHITE);
        editText.setHintTextColor(Color.LTGRAY);
        voiceButton = new ImageButton(context);
        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setVisibility(View.GONE);
        bar.addView(navigationButton);
        bar.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clearButton);
        bar.addView(voiceButton);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);
        column.addView(bar);
        column.addView(recyclerView);
        addView(column);

        navigationButton.setOnClickListener(v -> {
            if (onNavigationClickListener != null) onNavigationClickListener.onNavigationClick();
        });
        voiceButton.setOnClickListener(v -> {
            if (onMicClickListener != null) onMicClickListener.onMicClick();
        });
        clearButton.setOnClickListener(v -> editText.setText(null));
        recyclerView.addOnScrollListener(new ScrollCollapseListener(this));
        editText.setOnFocusChangeListener(new FocusChangeHandler(this));
        editText.setOnEditorActionListener(new EditorActionHandler(this));
        editText.addTextChangedListener(new ClearTextWatcher(this));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) onQueryTextListener.onQueryTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void submitQuery() {
        CharSequence query = editText.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && onQueryTextListener != null) {
            onQueryTextListener.onQueryTextSubmit(query.toString());
        }
    }

    public void onFocusGained() {
        recyclerView.setVisibility(View.VISIBLE);
        if (onFocusChangeListener != null) onFocusChangeListener.onFocusChange(true);
    }

    public void onFocusLost() {
        recyclerView.setVisibility(View.GONE);
        if (onFocusChangeListener != null) onFocusChangeListener.onFocusChange(false);
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** 0 none, 1 menu, 2 arrow, 3 search. */
    public void setNavigationIconSupport(int support) {
        navigationIconSupport = support;
        DrawerArrowDrawable drawable = new DrawerArrowDrawable(getContext());
        // DrawerArrowDrawable draws its three-line menu form at progress 0 and its back arrow at
        // 1, so only support 2 shows an arrow here; 0 and 3 also show the menu icon in this stub,
        // not no icon or a search icon.
        drawable.setProgress(support == 2 ? 1f : 0f);
        navigationButton.setImageDrawable(drawable);
    }

    public void setNavigationIconImageResource(int resId) {
        navigationButton.setImageResource(resId);
    }

    public void setMicIconImageResource(int resId) {
        voiceButton.setImageResource(resId);
    }

    public void setTextHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public CharSequence getTextHint() {
        return editText.getHint();
    }

    public void setTextQuery(CharSequence query, boolean submit) {
        editText.setText(query);
        if (query != null) editText.setSelection(editText.length());
        if (submit) submitQuery();
    }

    public void setTextTypeface(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setClearFocusOnBackPressed(boolean clearFocusOnBackPressed) {
        this.clearFocusOnBackPressed = clearFocusOnBackPressed;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        onFocusChangeListener = listener;
    }

    public void setOnMicClickListener(OnMicClickListener listener) {
        onMicClickListener = listener;
    }

    public void setOnNavigationClickListener(OnNavigationClickListener listener) {
        onNavigationClickListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    @Override
    public void clearFocus() {
        editText.clearFocus();
        super.clearFocus();
    }
}
