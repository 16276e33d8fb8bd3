package unnamed;

/**
 * Type of SplashActivity.apiHelper, a field that nothing assigns or reads.
 */
public final class ApiHelper {
}
