/*
 * Drives the login activities under Robolectric against one local panel server, started once for
 * the class, and checks toasts, field errors, progress bar visibility, the next started intent and
 * what lands in the session preferences. open() writes the panel's address into the settings store
 * before building each screen, so every request goes to that server unless a test overwrites the
 * address afterwards, as the offline case does. assertLoggedIn is the shared success check for the
 * username, activation code and code-only screens. AppState.isTvMode is a static flag, so phone()
 * resets it after every test to keep one test's TV mode out of the next.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;
import com.telrotec.player.vpnFiles.VpnTypeSelectionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.PreferenceHelper;

/** Logging in through the real screens, against the panel replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * Shared by all tests; its url stays fixed from startPanel until stopPanel closes it.
     */
    static PanelServer panel;

    @BeforeClass
    public static void startPanel() throws Exception {
        // RecordingTest passes a callback here that edits the served data; this class gives null.
        panel = PanelServer.start(null);
    }

    @AfterClass
    public static void stopPanel() throws Exception {
        panel.close();
    }

    @After
    public void phone() {
        // Only one test turns TV mode on, but the flag is static and would otherwise carry over.
        AppState.isTvMode = false;
    }

    static SharedPreferences config() {
        // This is the store the login screens read their server address and auth options from, so
        // writes here reach the next activity built.
        return (SharedPreferences) AppSettings.provider.getSettings(RuntimeEnvironment.getApplication()).preferences;
    }

    static <T extends Activity> T open(Class<T> type) {
        // commit() writes synchronously, so the address is stored before setup() runs onCreate and
        // the screen reads it.
        config().edit().putString("server_url", panel.url).commit();
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before the test touches them.
        return Robolectric.buildActivity(type).setup().get();
    }

    static String text(int id, Object... args) {
        // Formats like getString(id, args); for example
        // text(R.string.error_auth_code_length_short, 8) puts 8 into the message, matching what
        // the screen shows.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Waits for the next screen, which must be the splash screen reloading after a login as demo. */
    static void assertLoggedIn(Activity activity) {
        // The login answer arrives off the main thread, so this waits until a start is recorded;
        // peek leaves the intent queued for the get that follows.
        Looping.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The false default makes a missing isFromLogin extra fail the check.
        assertTrue(next.getBooleanExtra("isFromLogin", false));
        assertTrue(activity.isFinishing());
        // The session values are read with "" as the default, so a key that was never saved fails;
        // max_connections must be stored as the string "2", not an int.
        SharedPreferences session = PreferenceHelper.getInstance(activity).prefs;
        assertEquals("demo", session.getString("username", ""));
        assertEquals("demo123", session.getString("password", ""));
        assertEquals("2", session.getString("max_connections", ""));
    }

    @Test
    public void usernameAndPasswordLogInWithDoneOnTv() {
        LoginUsernamePasswordActivity a = open(LoginUsernamePasswordActivity.class);
        a.emailInput.setText("demo");
        a.rememberMeInput.setText("demo123");
        // TV mode is switched on after typing and before the Done action, so the submit runs on
        // the TV path.
        AppState.isTvMode = true;
        // Done on the second field submits without a button; the progress bar must already be
        // visible before the answer comes back.
        a.rememberMeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        assertLoggedIn(a);
    }

    @Test
    public void refusedOrEmptyCredentialsKeepTheUserOnTheScreen() {
        LoginUsernamePasswordActivity a = open(LoginUsernamePasswordActivity.class);
        // With both fields empty the username toast is the one shown, so the username is checked
        // first.
        a.submitButton.performClick();
        assertEquals(text(R.string.error_auth_empty_username), ShadowToast.getTextOfLatestToast());
        a.emailInput.setText("demo");
        a.submitButton.performClick();
        // Username set and password empty gives the password toast; no request is made, so the
        // progress bar stays GONE.
        assertEquals(text(R.string.error_auth_empty_password), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressBar.getVisibility());

        // A non-empty wrong password reaches the panel; its refusal toast arrives later, hence the
        // wait.
        a.rememberMeInput.setText("wrong");
        a.submitButton.performClick();
        Looping.until(() -> text(R.string.error_network_auth_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // A refused login starts no screen and saves no username in the session.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", PreferenceHelper.getInstance(a).prefs.getString("username", ""));
    }

    @Test
    public void activationCodeTabFollowsTheConfigAndAGoodCodeLogsIn() {
        // Written before open so onCreate reads it; with false both the code tab and the method
        // switch are GONE.
        config().edit().putBoolean("auth_show_activation_code", false).commit();
        LoginUsernamePasswordActivity hidden = open(LoginUsernamePasswordActivity.class);
        assertEquals(View.GONE, hidden.activationCodeTab.getVisibility());
        assertEquals(View.GONE, hidden.methodSwitchContainer.getVisibility());

        // The length of 8 drives the short-code check below, and the primary method makes the code
        // indicator visible from the start.
        config().edit().putBoolean("auth_show_activation_code", true).putInt("auth_code_length", 8)
                .putString("auth_primary_method", "activation_code").commit();
        LoginUsernamePasswordActivity a = open(LoginUsernamePasswordActivity.class);
        assertEquals(View.VISIBLE, a.activeCodeIndicator.getVisibility());
        a.submitCodeButton.performClick();
        assertEquals(text(R.string.error_auth_empty_activation_code), ShadowToast.getTextOfLatestToast());
        // Four characters is under the length of 8, so the error goes onto the field itself with 8
        // in its text, not into a toast.
        a.activeCodeInput.setText("1234");
        a.submitCodeButton.performClick();
        assertEquals(text(R.string.error_auth_code_length_short, 8), a.activeCodeInput.getError().toString());

        // Eight characters passes the length check and goes to the panel, which the test expects
        // to refuse this code.
        a.activeCodeInput.setText("87654321");
        a.submitCodeButton.performClick();
        Looping.until(() -> text(R.string.error_auth_invalid_activation_code).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.progressBar.getVisibility());

        // This code is the one the test expects the panel to accept.
        a.activeCodeInput.setText("12345678");
        a.submitCodeButton.performClick();
        assertLoggedIn(a);
    }

    @Test
    public void tabsRefreshVpnAndMacAddress() {
        LoginUsernamePasswordActivity a = open(LoginUsernamePasswordActivity.class);
        assertEquals(AppState.getMacAddress(a), ((TextView) a.findViewById(R.id.macAddress)).getText().toString());

        a.activationCodeTab.performClick();
        // The main looper is advanced 300 ms after each tab click before the content visibilities
        // are checked.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, a.activeCodeContent.getVisibility());
        assertEquals(View.GONE, a.userLoginContent.getVisibility());
        assertEquals(a.getColor(R.color.login_tab_selected_text), a.activeCodeLabel.getCurrentTextColor());
        // With the code tab active, moving up from the refresh button must land on the code submit
        // button.
        assertEquals(R.id.rl_bt_submit_code, a.refreshButton.getNextFocusUpId());
        a.userLoginTab.performClick();
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, a.userLoginContent.getVisibility());
        assertEquals(View.GONE, a.activeCodeContent.getVisibility());

        a.vpnButton.performClick();
        // getNextStartedActivity removes the intent it returns, so the refresh check that follows
        // sees the refresh intent and not this one.
        assertEquals(VpnTypeSelectionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.refreshButton.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Refresh goes back to the splash screen and finishes the login screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeOnlyScreenLogsInAndReportsErrors() {
        LoginActivity a = open(LoginActivity.class);
        a.submitButton.performClick();
        assertEquals(text(R.string.error_auth_empty_activation_code), ShadowToast.getTextOfLatestToast());
        a.languageButton.performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second entry (position 1), which the test expects to store "pl" under my_lang
        // in the "language" preferences.
        picker.getListView().performItemClick(null, 1, 1);
        assertEquals("pl", a.getSharedPreferences("language", 0).getString("my_lang", ""));
        a.userNameButton.performClick();
        assertEquals(LoginUsernamePasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // This screen is built with the panel's address, then the address is replaced by a port
        // expected to have no listener, so the submit reaches no server and reports the offline
        // error.
        LoginActivity offline = open(LoginActivity.class);
        config().edit().putString("server_url", "http://127.0.0.1:" + closedPort()).commit();
        offline.activeCodeInput.setText("12345678");
        offline.submitButton.performClick();
        // The offline toast is checked once the progress bar is hidden again.
        Looping.until(() -> offline.progressBar.getVisibility() == View.GONE);
        assertEquals(text(R.string.error_network_server_offline), ShadowToast.getTextOfLatestToast());

        // open() writes the panel's address back, so this screen logs in normally.
        LoginActivity b = open(LoginActivity.class);
        b.activeCodeInput.setText("12345678");
        b.submitButton.performClick();
        assertLoggedIn(b);
    }

    /**
     * Wraps PanelServer.freePort so the port can be fetched inside an expression, rethrowing its
     * checked exception as a RuntimeException.
     */
    static int closedPort() {
        try {
            return PanelServer.freePort();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
