/*
 * Fills in accessibility node info for a TextInputLayout's edit field after the default delegate
 * has run. It chooses the spoken text from the typed text, hint and placeholder, sets the hint,
 * max length and error, and links the label and helper views. Hint handling depends on API level:
 * API 26 and up use the platform hint fields, while older levels fold the hint into the text.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout layout;

    /** AccessibilityDelegate that sets/updates all relevant accessibility labeling info in TextInputLayout. */
    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.layout = textInputLayout;
    }

    /**
     * The originalDelegate call runs first, so the default node info is in place and the values
     * set below override it.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.nodeInfo;
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.layout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();

        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.F0;

        boolean hasError = !TextUtils.isEmpty(error);
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);

        String hintText = !hintEmpty ? hint.toString() : "";
        TextInputEndHolder endHolder = textInputLayout.f;
        View startView = endHolder.labelView;
        // When the start view is visible, this node is set as its label and, on API 22 and up,
        // traversal is linked to it; otherwise traversal is linked to the fallback view.
        if (startView.getVisibility() == View.VISIBLE) {
            accessibilityNodeInfo.setLabelFor(startView);
            if (Build.VERSION.SDK_INT >= 22) {
                AccessibilityUtils.linkTraversal(startView, accessibilityNodeInfo);
            }
        } else if (Build.VERSION.SDK_INT >= 22) {
            AccessibilityUtils.linkTraversal(endHolder.fallbackView, accessibilityNodeInfo);
        }
        // Text priority is the typed text, then the hint with the placeholder appended while
        // hintExpanded is false, then the placeholder alone; hint Name with placeholder Required,
        // for example, reads Name, Required.
        if (!textEmpty) {
            info.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            info.setText(hintText);
            if (!hintExpanded && placeholderText != null) {
                info.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            if (Build.VERSION.SDK_INT >= 26) {
                info.setHintText(hintText);
            } else {
                // Below API 26 the hint is appended to any typed text, so text abc with hint Name
                // reads abc, Name.
                String str = textEmpty ? hintText : text + ", " + hintText;
                info.setText(str);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                accessibilityNodeInfo.setShowingHintText(textEmpty);
            } else {
                info.setBooleanProperty(4, textEmpty);
            }
        }
        // Max length is reported only when the text length equals the counter maximum exactly;
        // with a maximum of 10, ten characters report 10 and seven report -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(counterMaxLength);
        if (showError) {
            // An explicit error takes precedence over the counter overflow description.
            error = hasError ? error : counterOverflowDescription;
            accessibilityNodeInfo.setError(error);
        }
        AppCompatTextView helperTextView = textInputLayout.o.helperTextView;
        if (helperTextView != null) {
            accessibilityNodeInfo.setLabelFor(helperTextView);
        }
    }
}
