/*
 * Wraps one Personalization instance as a ConfigParamsCallback, holding it in a final field set at
 * construction.
 */
package unnamed;

import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationHolder implements ConfigParamsCallback {
    public final Personalization personalization;

    public PersonalizationHolder(Personalization personalization2) {
        this.personalization = personalization2;
    }
}
