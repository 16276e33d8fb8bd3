package unnamed;

import com.telrotec.player.Activities.SplashActivity;

/**
 * Failure of the remote-config fetch (kind 18, owner SplashActivity): continue from the saved
 * configuration if there is one, else show the network error with Retry.
 */
public final class ConfigFailureListener implements FailureListener {
    public final int kind;
    public final Object owner;

    public ConfigFailureListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception exception) {
        SplashActivity activity = (SplashActivity) owner;
        if (!activity.useCachedConfig()) {
            activity.showNetworkError(exception);
        }
    }
}
