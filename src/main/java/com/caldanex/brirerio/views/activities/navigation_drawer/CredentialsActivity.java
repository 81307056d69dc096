/*
 * Lets the user enter and save an API key and a username, restoring both from preferences when the
 * screen opens. onCreate fills the fields, then attaches external listener objects for back, the
 * two info buttons, the two save buttons and the expanding instructions card. Those listeners
 * reach back through the public fields and the helpers disableView and showMessage.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.prefs.PreferenceStore;
import app.ui.listeners.ApiKeyUsageClickListener;
import app.ui.listeners.ApiKeyVerifyClickListener;
import app.ui.listeners.BackPressClickListener;
import app.ui.listeners.ExpandToggleClickListener;
import app.ui.listeners.NoOpCredentialsClickListener;
import app.ui.listeners.UsernameInfoClickListener;
import app.ui.listeners.UsernameSaveClickListener;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CredentialsActivity extends AppCompatActivity
{

    public TextInputEditText apiKeyField, usernameField;
    public MaterialButton saveApiButton, saveUsernameButton;
    public Disposable pendingRequest1, pendingRequest2;

    public ProgressDialog progressDialog;
    public PreferenceStore prefs;
    /**
     * Read from BaseSingleton when the activity object is constructed, before onCreate runs.
     */
    public final String supabaseKey = BaseSingleton.getInstance().getSupabaseAPIKey();
    public static final String simpleName = CredentialsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credentials);

        prefs = PreferenceStore.getInstance(CredentialsActivity.this);
        apiKeyField = findViewById(R.id.et_api_key);
        usernameField = findViewById(R.id.et_username);
        progressDialog = new ProgressDialog(this);

        final MaterialCardView instructionsCard = findViewById(R.id.mcv_instructions);
        final LinearLayout stepsLayout = findViewById(R.id.ll_steps);
        final ImageView arrow = findViewById(R.id.iv_arrow);

        // Restore saved credentials
        if (prefs != null)
        {
            SharedPreferences sharedPreferences = prefs.prefs;
            // A missing preference object or key yields an empty string, and an empty value leaves
            // its field untouched.
            String apiKey = sharedPreferences != null ? sharedPreferences.getString("haven_api_key", "") : "";
            String username = sharedPreferences != null ? sharedPreferences.getString("haven_username", "") : "";
            if (!TextUtils.isEmpty(apiKey) && apiKeyField != null) apiKeyField.setText(apiKey);
            if (!TextUtils.isEmpty(username) && usernameField != null) usernameField.setText(username);

        }

        final MaterialToolbar toolbar = findViewById(R.id.mt_main);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));

        // Username info button
        final MaterialButton infoUsername = findViewById(R.id.btn_info_username);
        infoUsername.setOnClickListener(new UsernameInfoClickListener(this));

        // API key usage info button
        final MaterialButton infoApi = findViewById(R.id.btn_info_api);
        infoApi.setOnClickListener(new ApiKeyUsageClickListener(this));

        // Save API key button
        saveApiButton = findViewById(R.id.btn_save_api);
        if (saveApiButton != null) saveApiButton.setOnClickListener(new ApiKeyVerifyClickListener(this));

        // Save username button
        saveUsernameButton = findViewById(R.id.btn_save_username);
        if (saveUsernameButton != null) saveUsernameButton.setOnClickListener(new UsernameSaveClickListener(this));

        // Expand/collapse instructions
        instructionsCard.setOnClickListener(new ExpandToggleClickListener(stepsLayout, arrow));

    }

    /**
     * Marks a view as unavailable: its background is multiplied by gray, which darkens it, and it
     * stops taking clicks. The view must have a non-null background.
     */
    public final void disableView(View view)
    {
        // Android 10 and later take a BlendModeColorFilter; older versions use the PorterDuff
        // overload with the same multiply mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            view.getBackground().setColorFilter(new BlendModeColorFilter(Color.GRAY, BlendMode.MULTIPLY));
        } else
        {
            view.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        // Only clickability is turned off; the view's enabled state is left as it was.
        view.setClickable(false);
    }

    public final void showMessage(String message)
    {
        // Indefinite length keeps the message up until Close is tapped or another snackbar
        // replaces it; the window's root view is where Snackbar starts looking for a parent.
        Snackbar sb = Snackbar.make(getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_INDEFINITE);
        // The action listener does nothing itself; tapping the action dismisses the snackbar.
        sb.setAction(getString(R.string.close), NoOpCredentialsClickListener.instance);
        sb.show();
    }

}
