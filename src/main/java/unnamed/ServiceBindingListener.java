package unnamed;

/** Play-services: told the result of binding a service. */
public interface ServiceBindingListener {
    void onReportServiceBinding(ConnectionResult connectionResult);
}
