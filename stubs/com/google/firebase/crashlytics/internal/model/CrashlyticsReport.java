// Stand-in for Firebase Crashlytics (not served): the report model's custom attribute (key and value).
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    public static class CustomAttribute {
        public final String key;
        public final String value;

        public CustomAttribute(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }
    }
}
