/*
 * Editor action listener shared by the login screens, where the mode fixed at construction decides
 * which activity type the owner is cast to and how an IME action is handled. Mode 0 moves focus to
 * the remember-me input on Next. Modes 1 and 2 handle Done on the username/password screen by
 * submitting credentials or an activation code in TV mode, or else by hiding the keyboard and
 * dropping focus. Any other mode does the activation-code step for the plain login screen. A true
 * result marks the action consumed; other action ids return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telrotec.player.Activities.LoginActivity;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.utility.BaseActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final int actionMode;
    public final BaseActivity activity;

    public LoginEditorActionListener(BaseActivity baseActivity, int i) {
        this.actionMode = i;
        this.activity = baseActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // z stays true unless the action id does not match, and it is returned so the TextView
        // knows whether the action was consumed.
        boolean z = true;
        BaseActivity baseActivity = this.activity;
        switch (this.actionMode) {
            case 0:
                // Modes 0 to 2 cast to LoginUsernamePasswordActivity; pairing them with another
                // BaseActivity throws ClassCastException.
                LoginUsernamePasswordActivity loginUsernamePasswordActivity = (LoginUsernamePasswordActivity) baseActivity;
                // 5 is EditorInfo.IME_ACTION_NEXT.
                if (i == 5) {
                    loginUsernamePasswordActivity.rememberMeInput.requestFocus();
                } else {
                    int flag0 = LoginUsernamePasswordActivity.defaultFlag;
                    loginUsernamePasswordActivity.getClass();
                    z = false;
                }
                return z;
            case 1:
                int flag1 = LoginUsernamePasswordActivity.defaultFlag;
                LoginUsernamePasswordActivity loginUsernamePasswordActivity2 = (LoginUsernamePasswordActivity) baseActivity;
                loginUsernamePasswordActivity2.getClass();
                // 6 is EditorInfo.IME_ACTION_DONE.
                if (i == 6) {
                    // In TV mode Done submits at once; on other devices it only closes the soft
                    // keyboard and clears focus.
                    if (AppState.isTvMode) {
                        loginUsernamePasswordActivity2.submitUsernamePassword();
                    } else {
                        InputMethodManager inputMethodManager2 = (InputMethodManager) loginUsernamePasswordActivity2.getSystemService("input_method");
                        // getSystemService can return null, so the keyboard is hidden only when a
                        // manager is available, while focus is cleared either way.
                        if (inputMethodManager2 != null) {
                            inputMethodManager2.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        }
                        textView.clearFocus();
                    }
                } else {
                    z = false;
                }
                return z;
            case 2:
                int flag2 = LoginUsernamePasswordActivity.defaultFlag;
                LoginUsernamePasswordActivity loginUsernamePasswordActivity3 = (LoginUsernamePasswordActivity) baseActivity;
                loginUsernamePasswordActivity3.getClass();
                if (i == 6) {
                    if (AppState.isTvMode) {
                        loginUsernamePasswordActivity3.submitActivationCode();
                    } else {
                        InputMethodManager inputMethodManager3 = (InputMethodManager) loginUsernamePasswordActivity3.getSystemService("input_method");
                        if (inputMethodManager3 != null) {
                            inputMethodManager3.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        }
                        textView.clearFocus();
                    }
                } else {
                    z = false;
                }
                return z;
            // Every mode other than 0, 1 or 2 casts to LoginActivity and submits its activation
            // code on Done in TV mode.
            default:
                int flag3 = LoginActivity.defaultFlag;
                LoginActivity loginActivity = (LoginActivity) baseActivity;
                loginActivity.getClass();
                if (i == 6) {
                    if (AppState.isTvMode) {
                        loginActivity.submitActivationCode();
                    } else {
                        InputMethodManager inputMethodManager4 = (InputMethodManager) loginActivity.getSystemService("input_method");
                        if (inputMethodManager4 != null) {
                            inputMethodManager4.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        }
                        textView.clearFocus();
                    }
                } else {
                    z = false;
                }
                return z;
        }
    }
}
