// Stand-in for Firebase Remote Config (not served): personalization logging goes to Analytics, which has no back-end here, so nothing is logged.
package com.google.firebase.remoteconfig.internal;

public class Personalization {
    public void logArmActive(String key, ConfigContainer container) {
    }
}
