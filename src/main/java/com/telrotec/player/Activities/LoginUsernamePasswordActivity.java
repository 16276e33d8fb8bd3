/*
 * Shows a login screen with an activation-code tab and a username/password tab, each of which
 * sends a GET request to the configured server through Volley. onCreate looks up the views and
 * hides tabs and the tab switcher according to auth_* preferences. It then picks the starting tab
 * through selectTab and hands this activity to listener classes for the fields and buttons.
 * submitActivationCode, submitUsernamePassword and the static loginWithCredentials each build a
 * request whose replies go to separate listener classes. onResume rebuilds shared AppState when no
 * Fetch instance exists and reapplies full-screen flags, and a looping logo animation runs from
 * onCreate until onDestroy cancels it.
 */
package com.telrotec.player.Activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.VolleyQueue;
import unnamed.AnimationEndListener;
import unnamed.LoginEditorActionListener;
import unnamed.ScrollChangedListener;
import unnamed.UserLoginResponseListener;
import unnamed.UserLoginErrorListener;
import unnamed.ActivationResponseListener2;
import unnamed.AppUtils2;
import unnamed.ActivationErrorListener2;
import unnamed.ScrollOverflowListener;
import unnamed.AppSettings;
import unnamed.TabClickListener2;
import unnamed.AppState;
import unnamed.UserLoginSuccessListener;
import unnamed.UserLoginFailureListener;
import unnamed.ImageLoader;
import unnamed.SettingsProvider;
import unnamed.Constants;
import unnamed.CacheClearListener;
import unnamed.ThemeHelper;
import unnamed.ColorUtils;

public class LoginUsernamePasswordActivity extends BaseActivity {
    public static final int DEFAULT_ID;
    public static int defaultFlag;
    public ImageView logoImage;
    public ImageView rootBackgroundImage;
    public RelativeLayout mainLayout;
    public EditText activeCodeInput;
    /**
     * Read as the username by submitUsernamePassword.
     */
    public EditText emailInput;
    /**
     * Holds the password text: submitUsernamePassword reads it as the password.
     */
    public EditText rememberMeInput;
    public Button submitButton;
    public Button submitCodeButton;
    public Button refreshButton;
    public Button vpnButton;
    public ProgressBar progressBar;
    public RelativeLayout activationCodeTab;
    public RelativeLayout userLoginTab;
    public ImageView activeCodeIndicator;
    public ImageView userLoginIndicator;
    /**
     * Hidden whenever only one login method can be used.
     */
    public LinearLayout methodSwitchContainer;
    public TextView activeCodeLabel;
    public TextView userLoginLabel;
    public LinearLayout activeCodeContent;
    public LinearLayout userLoginContent;
    public String decodedSetting = "";
    /**
     * Kept as a field so onDestroy can cancel the endlessly repeating logo pulse.
     */
    private AnimatorSet scaleAnimatorSet;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Sends the same player_api.php login as the username tab, with mac and appname parameters
     * added. Replies go to UserLoginSuccessListener and UserLoginFailureListener, both holding the
     * activity.
     */
    public static void loginWithCredentials(LoginUsernamePasswordActivity activity, String username, String password) {
        StringBuilder urlBuilder = new StringBuilder().append(AppSettings.provider.getSettings(activity).getServerUrl())
                .append("/player_api.php?username=").append(encodeQueryValue(username)).append("&password=").append(encodeQueryValue(password));
        HashMap stateMap = AppState.stateMap;
        // Stays empty if encoding throws, so mac and appname are either added together or both
        // left out. Example: an app name "My Player" is sent as appname=My+Player.
        String extraParams = "";
        try {
            String appName = URLEncoder.encode(activity.getString(R.string.app_name), "UTF-8");
            extraParams = "&mac=" + AppState.getMacAddress(activity) + "&appname=" + appName;
        } catch (Exception e) {
            // Leave out mac and app name if encoding fails
        }
        String url = urlBuilder.append(extraParams).toString();
        UserLoginSuccessListener successListener = new UserLoginSuccessListener(activity);
        UserLoginFailureListener failureListener = new UserLoginFailureListener(activity);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, successListener, failureListener);
        // First attempt waits 6000 ms; the single retry grows by 6000 × 1.0 to 12000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
        VolleyQueue.getInstance(activity.getApplicationContext()).add(stringRequest);
    }

    /**
     * Form-encodes a query value; for example "a b&c" becomes "a+b%26c". UTF-8 is always
     * supported, so the raw-value fallback is reached only in theory.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // Formats a timestamp given in seconds as a date
    public static String formatDate(LoginUsernamePasswordActivity activity, long seconds) {
        // The multiplication is done in long, so large second counts do not overflow int. Example:
        // 86400 gives 86,400,000 ms, shown as "January 02, 1970" when the device time zone is UTC.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        return DateFormat.format("MMMM dd, yyyy", calendar).toString();
    }

    /**
     * finishAffinity closes the calling activity and those below it in its task that share its
     * affinity, so Back from this screen does not return to them.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginUsernamePasswordActivity.class));
        activity.finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login_username_password);
        this.logoImage = findViewById(R.id.iv_logo);
        this.mainLayout = findViewById(R.id.main_layout);
        // Set the background drawable based on the theme
        if (!AppState.themeImagePath.equals("default")) {
            // The value "default" means no custom image; any other value is a file path decoded
            // into a drawable. On a first launch onResume applies the path after rebuilding
            // AppState.
            mainLayout.setBackground(Drawable.createFromPath(AppState.themeImagePath));
        }

        this.rootBackgroundImage = findViewById(R.id.rootBgImage);

        SettingsProvider settingsProvider = AppSettings.provider;
        AppSettings settings = settingsProvider.getSettings(getApplicationContext());

        // Remote background and logo load only when their URLs are set; the logo otherwise falls
        // back to the bundled image.
        if (!settings.getBackgroundUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(settings.getBackgroundUrl()).into(rootBackgroundImage);
        }

        if (!settings.getLogoUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(settings.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
        }

        // get all views ids
        this.activeCodeInput = findViewById(R.id.rl_activeCode);
        this.emailInput = findViewById(R.id.rl_email);
        this.rememberMeInput = findViewById(R.id.rl_remember_me);
        this.submitButton = findViewById(R.id.rl_bt_submit);
        this.submitCodeButton = findViewById(R.id.rl_bt_submit_code);
        this.activationCodeTab = findViewById(R.id.activation_code);
        this.userLoginTab = findViewById(R.id.user_login);
        this.activeCodeIndicator = findViewById(R.id.activeCodeSelection);
        this.userLoginIndicator = findViewById(R.id.userLoginSelection);
        this.methodSwitchContainer = findViewById(R.id.methodSwitchLayout);
        this.activeCodeLabel = findViewById(R.id.activeCodeText);
        this.userLoginLabel = findViewById(R.id.userLoginText);
        this.activeCodeContent = findViewById(R.id.activeCodeLayout);
        this.userLoginContent = findViewById(R.id.userLoginLayout);
        TextView macTv = findViewById(R.id.macAddress);
        macTv.setText(AppState.getMacAddress(this));

        // Respect auth_* settings
        SharedPreferences authPrefs = (SharedPreferences) settingsProvider.getSettings(this).preferences;
        // Both flags default to true, so each tab shows unless its preference is explicitly false.
        boolean showActivationCode = authPrefs.getBoolean("auth_show_activation_code", true);
        boolean showUsernamePassword = authPrefs.getBoolean("auth_show_username_password", true);
        if (!showActivationCode) {
            this.activationCodeTab.setVisibility(View.GONE);
        }
        if (!showUsernamePassword) {
            this.userLoginTab.setVisibility(View.GONE);
        }
        // Hide tab switcher if only one method available or switch not allowed
        boolean allowMethodSwitch = authPrefs.getBoolean("auth_allow_method_switch", true);
        // The switcher hides when switching is disallowed or when either method is hidden. For
        // example, auth_allow_method_switch true with auth_show_activation_code false hides it and
        // leaves only the login tab.
        if (!allowMethodSwitch || !showActivationCode || !showUsernamePassword) {
            methodSwitchContainer.setVisibility(View.GONE);
        }
        // These two buttons must be found before selectTab runs below, because selectTab sets
        // their D-pad up targets.
        this.refreshButton = findViewById(R.id.rl_bt_refresh);
        this.vpnButton = findViewById(R.id.rl_bt_vpn);
        // Default tab selection
        if (showActivationCode && !showUsernamePassword) {
            selectTab(this.activationCodeTab);
            activeCodeInput.requestFocus();
        } else if (showUsernamePassword && !showActivationCode) {
            selectTab(this.userLoginTab);
            emailInput.requestFocus();
        } else {
            // Otherwise use primary method preference
            String primaryMethod = authPrefs.getString("auth_primary_method", "");
            // Only the exact value "activation_code" picks the code tab; an unset, null or other
            // value falls to the login tab. Example: both tabs hidden and no primary method set
            // selects the login tab and focuses emailInput.
            if ((primaryMethod != null ? primaryMethod : "").equals("activation_code")) {
                selectTab(this.activationCodeTab);
                activeCodeInput.requestFocus();
            } else {
                selectTab(this.userLoginTab);
                emailInput.requestFocus();
            }
        }
        this.progressBar = findViewById(R.id.progressBar);
        // on editor action listener for active code input and clicks listeners for buttons
        this.emailInput.setOnEditorActionListener(new LoginEditorActionListener(this, 0));
        this.rememberMeInput.setOnEditorActionListener(new LoginEditorActionListener(this, 1));
        this.activeCodeInput.setOnEditorActionListener(new LoginEditorActionListener(this, 2));
        // TabClickListener2 serves all six clickable views, each with its own integer from 0
        // through 5: the two submit buttons, the two tabs, refresh and VPN.
        this.submitButton.setOnClickListener(new TabClickListener2(this, 0));
        this.submitCodeButton.setOnClickListener(new TabClickListener2(this, 1));
        this.activationCodeTab.setOnClickListener(new TabClickListener2(this, 2));
        this.userLoginTab.setOnClickListener(new TabClickListener2(this, 3));
        this.refreshButton.setOnClickListener(new TabClickListener2(this, 4));
        this.vpnButton.setOnClickListener(new TabClickListener2(this, 5));

        ScrollView scrollView = findViewById(R.id.loginScrollView);
        final View scrollIndicator = findViewById(R.id.scrollIndicator);
        // findViewById returns null when the inflated layout lacks either view, and then all three
        // listeners are skipped together.
        if (scrollView != null && scrollIndicator != null) {
            // Both listeners receive the scroll view and the indicator. The first runs after each
            // layout pass and the second on each scroll change.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOverflowListener(scrollView, scrollIndicator));
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(scrollView, scrollIndicator));

            scrollIndicator.setOnClickListener(new CacheClearListener(5, scrollView, scrollIndicator));
        }
        // Scale animation for Logo
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(logoImage, "scaleX", 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(logoImage, "scaleY", 0.9f, 1f);
        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleX, scaleY);
        scaleAnimatorSet.start();

        Window window = this.getWindow();
        // Clearing translucency and enabling system-bar background drawing are required for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        ScrollView scrollView2 = findViewById(R.id.loginScrollView);
        if (scrollView2 != null) {
            // FOCUS_AFTER_DESCENDANTS lets D-pad focus land on fields and buttons inside the
            // scroll view. The scroll view takes focus itself only when none of them can.
            scrollView2.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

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

            // Only the exact value "dark" selects theme 2 and the darkImage path. A missing, null
            // or other value selects theme 1 and lightImage, each defaulting to "default".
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
        final RelativeLayout mainLayout = findViewById(R.id.main_layout);

        // These flags are reapplied on every resume because the system can clear them while the
        // activity is away. TV uses IMMERSIVE_STICKY, where swiped-in bars hide again; other
        // devices use IMMERSIVE, where revealed bars stay until the flags are reset.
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
    protected void onDestroy() {
        // The animator set repeats forever, so it is cancelled here; otherwise it would keep
        // running against logoImage after the activity is gone. It is null only if onCreate did
        // not reach the animation setup.
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // On TV, a key-down of D-pad center or either Enter key clicks the focused non-EditText
        // view and consumes the event. EditText keeps the key for its editor action, and
        // everything else falls through to the default dispatch.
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
     * Checks in order for an empty code, then for an exact length when auth_code_length is
     * positive, then for a configured server URL. The first failing check shows a message and
     * nothing is sent.
     */
    public final void submitActivationCode() {
        String activationCode = activeCodeInput.getText().toString();

        SettingsProvider settingsProvider = AppSettings.provider;
        SharedPreferences preferences = (SharedPreferences) settingsProvider.getSettings(this).preferences;
        int codeMaxLen = preferences.getInt("auth_code_length", 0);

        if (activationCode.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_empty_activation_code), Toast.LENGTH_SHORT).show();
        } else if (codeMaxLen > 0 && activationCode.length() != codeMaxLen) {
            Toast.makeText(this, getString(R.string.error_auth_code_length, codeMaxLen), Toast.LENGTH_SHORT).show();
            activeCodeInput.setError(getString(R.string.error_auth_code_length_short, codeMaxLen));
        } else {
            // Progress is shown before the server check, so the empty-URL branch must hide it
            // again. On the request path this method leaves it visible.
            progressBar.setVisibility(View.VISIBLE);

            String serverUrl = settingsProvider.getSettings(this).getServerUrl();
            if (serverUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.error_auth_server_config), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                return;
            }

            // The code is not placed in the URL; it is handed to ActivationResponseListener2 with
            // the activity.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    serverUrl + "/player_api.php?action=getactivecodepass",
                    new ActivationResponseListener2(this, activationCode),
                    new ActivationErrorListener2(this)
            );

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
            VolleyQueue.getInstance(getApplicationContext()).add(stringRequest);
        }
    }

    /**
     * Rejects an empty username first, then an empty password, each with its own toast and no
     * request. Otherwise it shows progress and queues the login. Unlike loginWithCredentials, no
     * mac or appname parameter is added here.
     */
    public final void submitUsernamePassword() {
        String username = emailInput.getText().toString();
        String password = rememberMeInput.getText().toString();
        if (username.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_auth_empty_username), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, getString(R.string.error_auth_empty_password), Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // AppUtils.buildUrl receives the prefix with the encoded username, the password key
            // and the encoded password, and its result is the request URL.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    AppUtils.buildUrl(new StringBuilder().append(AppSettings.provider.getSettings(this).getServerUrl())
                            .append("/player_api.php?username=").append(encodeQueryValue(username)), "&password=", encodeQueryValue(password)),
                    new UserLoginResponseListener(this),
                    new UserLoginErrorListener(this)
            );
            // Same timing as the other requests: 6000 ms for the first attempt, then one retry of
            // up to 12000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0F));
            VolleyQueue.getInstance(getApplicationContext()).add(stringRequest);
        }
    }

    /**
     * Switches the visible method for either tab view; any other view changes nothing. The
     * outgoing content fades to transparent over 200 ms, and an AnimationEndListener with case 0
     * or 1 runs when the fade ends. The indicators, label colors and D-pad up targets switch at
     * once, without waiting for the fade.
     */
    public final void selectTab(RelativeLayout view) {
        if (view == this.activationCodeTab) {
            // Fade out the user login content
            userLoginContent.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(new AnimationEndListener(this, 0))
                    .start();
            userLoginIndicator.setVisibility(View.GONE);
            activeCodeIndicator.setVisibility(View.VISIBLE);
            activeCodeLabel.setTextColor(ColorUtils.getColor(this, R.color.login_tab_selected_text));
            userLoginLabel.setTextColor(ColorUtils.getColor(this, R.color.login_tab_unselected_text));
            // D-pad up from the VPN or refresh button now moves to the code tab's submit button.
            vpnButton.setNextFocusUpId(R.id.rl_bt_submit_code);
            refreshButton.setNextFocusUpId(R.id.rl_bt_submit_code);
        } else if (view == this.userLoginTab) {
            // Fade out the activation code content
            activeCodeContent.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(new AnimationEndListener(this, 1))
                    .start();
            activeCodeIndicator.setVisibility(View.GONE);
            userLoginIndicator.setVisibility(View.VISIBLE);
            userLoginLabel.setTextColor(ColorUtils.getColor(this, R.color.login_tab_selected_text));
            activeCodeLabel.setTextColor(ColorUtils.getColor(this, R.color.login_tab_unselected_text));
            // D-pad up from the VPN or refresh button now moves to the login tab's submit button.
            vpnButton.setNextFocusUpId(R.id.rl_bt_submit);
            refreshButton.setNextFocusUpId(R.id.rl_bt_submit);
        }
    }
}
