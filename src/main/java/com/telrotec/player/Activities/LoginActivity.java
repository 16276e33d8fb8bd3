/*
 * Shows the activation-code login screen and sends login requests to the configured server through
 * Volley. onCreate builds the view, applies branding from AppSettings and the stored auth_*
 * preferences, and wires the views to listener classes that each receive this activity.
 * submitActivationCode and the static loginWithCredentials each queue a GET request whose reply
 * and error go to those listener classes. onResume rebuilds shared AppState (TV mode, the Fetch
 * instance, the theme and its image path) when no Fetch instance exists, then reapplies
 * full-screen flags. dispatchKeyEvent reads AppState.tvMode, which onResume sets when it rebuilds
 * that state.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import unnamed.AppState;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.ActivationResponseListener;
import unnamed.ButtonClickListener;
import unnamed.Constants;
import unnamed.ColorUtils;
import unnamed.LanguageClickListener;
import unnamed.LoginEditorActionListener;
import unnamed.LoginErrorListener;
import unnamed.LoginResponseListener;
import unnamed.AppUtils2;
import unnamed.SettingsProvider;
import unnamed.ImageLoader;
import unnamed.ThemeHelper;
import unnamed.VolleyErrorHandler;
import unnamed.VolleyQueue;

public class LoginActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public static int defaultFlag;
    public ImageView logoImage;
    public ImageView rootBackgroundImage;
    public LinearLayout mainLayout;
    public EditText activeCodeInput;
    public Button submitButton;
    public Button userNameButton;
    public Button refreshButton;
    public ProgressBar progressBar;
    public Dialog dialog;
    public View languageButton;
    /**
     * Keeps its initial value unless the decrypt call in onCreate returns without throwing.
     */
    public String decodedSetting = "";

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Queues a GET to player_api.php carrying the encoded username and password plus the device
     * MAC. The reply goes to LoginResponseListener and failures go to LoginErrorListener, both
     * holding the activity. Nothing is returned, so the outcome is known only through those
     * listeners.
     */
    public static void loginWithCredentials(LoginActivity activity, String username, String password) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                AppSettings.provider.getSettings(activity).getServerUrl() + "/player_api.php?username=" + encodeQueryValue(username)
                        + "&password=" + encodeQueryValue(password) + "&mac=" + AppState.getMacAddress(activity),
                new LoginResponseListener(activity),
                new LoginErrorListener(activity)
        );
        // Volley waits 6000 ms on the first attempt and allows one retry. With backoff 1.0 the
        // timeout grows by 6000 × 1.0, so the retry waits up to 12000 ms before the error listener
        // is called.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
        VolleyQueue.getInstance(activity.getApplicationContext()).add(stringRequest);
    }

    /**
     * Form-encodes a query value so spaces or & cannot break the URL; for example "a b&c" becomes
     * "a+b%26c". UTF-8 is always supported by the platform, so the raw-value fallback is reached
     * only in theory.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        this.logoImage = findViewById(R.id.iv_logo);
        this.mainLayout = findViewById(R.id.main_layout);
        TextView macTv = findViewById(R.id.macAddress);
        macTv.setText(AppState.getMacAddress(this));
        // Set the background drawable based on the theme
        if (!AppState.themeImagePath.equals("default")) {
            // The value "default" means no custom image; any other value is a file path decoded
            // into a drawable. On a first launch onResume has not run yet, so this reads whatever
            // AppState already holds; onResume applies the path itself when it rebuilds the state.
            mainLayout.setBackground(Drawable.createFromPath(AppState.themeImagePath));
        }

        this.rootBackgroundImage = findViewById(R.id.rootBgImage);

        SettingsProvider settingsProvider = AppSettings.provider;
        AppSettings settings = settingsProvider.getSettings(getApplicationContext());

        // The remote background loads only when a URL is configured; otherwise the layout's own
        // background stays.
        if (!settings.getBackgroundUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(settings.getBackgroundUrl()).into(rootBackgroundImage);
        }

        // Falls back to the bundled logo when no logo URL is set.
        if (!settings.getLogoUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(settings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }
        // get all views ids
        this.activeCodeInput = findViewById(R.id.rl_activeCode);
        this.submitButton = findViewById(R.id.rl_bt_submit);
        this.userNameButton = findViewById(R.id.userName);
        // Respect auth_show_username_password setting
        SharedPreferences authPrefs = (SharedPreferences) settingsProvider.getSettings(this).preferences;
        // Defaults to true, so the username button stays visible unless the preference is
        // explicitly false.
        boolean showUsernamePassword = authPrefs.getBoolean("auth_show_username_password", true);
        if (!showUsernamePassword) {
            this.userNameButton.setVisibility(View.GONE);
        }
        // Apply activation code length limit if configured
        int codeMaxLen = authPrefs.getInt("auth_code_length", 0);
        if (codeMaxLen > 0) {
            InputFilter[] oldFilters = activeCodeInput.getFilters();
            InputFilter[] newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
            newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(authPrefs.getInt("auth_code_length", 0));
            activeCodeInput.setFilters(newFilters);
        }
        this.refreshButton = findViewById(R.id.rl_bt_refresh);
        this.progressBar = findViewById(R.id.progressBar);
        this.languageButton = findViewById(R.id.btnLanguage);
        this.languageButton.setOnClickListener(new LanguageClickListener(this, 0));
        // on editor action listener for active code input and clicks listeners for buttons
        this.activeCodeInput.setOnEditorActionListener(new LoginEditorActionListener(this, 3));
        // ButtonClickListener serves all three buttons and receives the integers 0, 1 and 2 for
        // submit, username and refresh.
        this.submitButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.userNameButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.refreshButton.setOnClickListener(new ButtonClickListener(this, 2));

        Window window = this.getWindow();
        // Clearing translucency and enabling system-bar background drawing are required for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        this.activeCodeInput.requestFocus();
        String sec_key = Constants.DEFAULT_SEC_KEY;
        // The key is not in the project, so the decode fails; the value is left undecoded (nothing reads it).
        try { decodedSetting = AppUtils2.decryptWithPassword("9xH1Ejby4fxuZvfGy3efU71PHbYFGj/WJ2ceuV4X2+o11ULq43yOVnyWMUKkkJNs"); } catch (Exception e) { }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.fetchInstance == null) { // The instance is null, so recreate it
            // This block runs only when AppState has no Fetch instance, so later resumes skip it.
            AppState.tvMode =   AppState.isTvDevice(this);
            // Allows up to three parallel downloads with logging on. The value 1000L is passed to
            // AppUtils.buildFetchConfiguration as given.
            FetchConfiguration newFetchConfiguration  = AppUtils.buildFetchConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);

            AppState.fetchInstance = Fetch.Impl.getInstance(newFetchConfiguration);

            SharedPreferences preferences = (SharedPreferences) AppSettings.provider.getSettings(this).preferences;
            String themeControl = preferences.getString("theme_control", "");

            // A missing or null theme_control counts as light. Only the exact value "dark" selects
            // theme 2 and the darkImage path; anything else selects theme 1 and lightImage, each
            // defaulting to "default".
            if ((themeControl != null ? themeControl : "").equals("dark")) {
                ThemeHelper.setTheme(2);
                AppState.themeImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeHelper.setTheme(1);
                AppState.themeImagePath = this.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            // Set the background drawable based on the theme
            if (!AppState.themeImagePath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.themeImagePath));
            }

        }
        final LinearLayout mainLayout = findViewById(R.id.main_layout);

        // These flags are reapplied on every resume because the system can clear them while the
        // activity is away. TV uses IMMERSIVE_STICKY, where swiped-in bars hide again on their
        // own. Other devices use IMMERSIVE, where revealed bars stay until the flags are set
        // again.
        int uiOptions = AppState.tvMode ?
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                :
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
        mainLayout.setSystemUiVisibility(uiOptions);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, a key-down of D-pad center or either Enter key clicks the focused view and
        // consumes the event. EditText is excluded so its editor action still gets the key.
        // Key-ups, other keys, non-TV devices and an unfocused window all fall through to the
        // default dispatch.
        if (AppState.tvMode && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                View focused = getCurrentFocus();
                if (focused != null && !(focused instanceof android.widget.EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Validates the typed code and queues the activation request. The code is not placed in the
     * URL; it is handed to ActivationResponseListener together with the activity.
     */
    public final void submitActivationCode() {

        String activationCode = activeCodeInput.getText().toString();
        if (activationCode.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_empty_activation_code), Toast.LENGTH_SHORT).show();
        } else {
            // Progress is shown before the server check, so the empty-URL branch must hide it
            // again. On the request path this method leaves it visible.
            progressBar.setVisibility(View.VISIBLE);
            String serverUrl = AppSettings.provider.getSettings(this).getServerUrl();
            if (serverUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.error_auth_server_config), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                return;
            }
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    serverUrl + "/player_api.php?action=getactivecodepass",
                    new ActivationResponseListener(this, activationCode),
                    new VolleyErrorHandler(this)
            );
            // Same timing as loginWithCredentials: 6000 ms for the first attempt, then one retry
            // of up to 12000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
            VolleyQueue.getInstance(getApplicationContext()).add(stringRequest);
        }

    }

    
}
