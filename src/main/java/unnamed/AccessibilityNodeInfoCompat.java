package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** androidx.core AccessibilityNodeInfoCompat: wraps a node info (callers read it as nodeInfo or info). */
public class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo nodeInfo;
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.nodeInfo = info;
        this.info = info;
    }

    public void setText(CharSequence text) {
        nodeInfo.setText(text);
    }

    public void setHintText(CharSequence hint) {
        nodeInfo.setHintText(hint);
    }

    // Boolean properties kept in the node's extras (4 = showing hint text), as before API 26.
    public void setBooleanProperty(int property, boolean value) {
        android.os.Bundle extras = nodeInfo.getExtras();
        int flags = extras.getInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY", 0);
        flags = value ? flags | property : flags & ~property;
        extras.putInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY", flags);
    }
}
