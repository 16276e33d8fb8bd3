// Stand-in for Firebase Remote Config (not served): calls a get-parameter listener with the key read and the active values.
package com.google.firebase.remoteconfig.internal;

import unnamed.ConfigParamsCallback;
import unnamed.PersonalizationHolder;

public class ConfigGetParameterHandler {
    public static void a(ConfigParamsCallback listener, String key, ConfigContainer container) {
        if (listener instanceof PersonalizationHolder) {
            ((PersonalizationHolder) listener).personalization.logArmActive(key, container);
        }
    }
}
