/*
 * Turns a Volley error from a login request into one toast on LoginActivity and hides its progress
 * bar. The checks run in order, and the first match wins: no connection, other connection
 * failures, malformed URL, parse errors, out of memory, authentication, server errors, timeouts,
 * and finally unknown. Any Exception thrown while doing this is caught and reported with the
 * generic message.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.LoginActivity;
import com.telrotec.player.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public final class VolleyErrorHandler implements Response.ErrorListener {
    public final LoginActivity activity;

    public VolleyErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LoginActivity activity = this.activity;
        try {
            // NoConnectionError is tested first because in Volley it is a NetworkError, which the
            // next check would otherwise report as device offline.
            if (error instanceof NoConnectionError) {
                // The active network tells a device that is online but facing an offline server
                // apart from a device with no network. A missing ConnectivityManager counts as no
                // network.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                NetworkInfo networkInfo;
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                } else {
                    networkInfo = null;
                }

                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    Toast.makeText(activity, activity.getString(R.string.error_network_server_offline), 0).show();
                    activity.progressBar.setVisibility(View.GONE);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), 0).show();
                    activity.progressBar.setVisibility(View.GONE);
                }
            } else {
                // Connection failures are reported as the device being offline
                checkConnection: {
                    // The offline toast is reached when the error is a NetworkError, its cause is
                    // a ConnectException, or the cause message contains connection. Every other
                    // case breaks out to the checks below.
                    if (!(error instanceof NetworkError) && !(error.getCause() instanceof ConnectException)) {
                        Throwable cause = error.getCause();
                        if (cause != null && cause.getMessage() != null) {
                            String message = error.getCause().getMessage();
                            Objects.requireNonNull(message);
                            // The match is case-sensitive. "Connection timed out" does not contain
                            // connection, so it skips this toast and is reported later as a
                            // timeout.
                            if (!message.contains("connection"))
                                break checkConnection;
                        } else {
                            break checkConnection;
                        }
                    }

                    Toast.makeText(activity, activity.getString(R.string.error_network_device_offline), 0).show();
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }

                    if (error.getCause() instanceof MalformedURLException) {
                        Toast.makeText(activity, activity.getString(R.string.error_network_bad_request), 0).show();
                        activity.progressBar.setVisibility(View.GONE);
                    } else {
                        if (error instanceof ParseError || error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException || error.getCause() instanceof XmlPullParserException) {
                            Toast.makeText(activity, activity.getString(R.string.error_network_parse_error), 0).show();
                            activity.progressBar.setVisibility(View.GONE);
                            return;
                        }

                        // Only an OutOfMemoryError held as the cause is matched here. An
                        // OutOfMemoryError actually thrown is an Error, not an Exception, so it
                        // escapes the catch below.
                        if (error.getCause() instanceof OutOfMemoryError) {
                            Toast.makeText(activity, activity.getString(R.string.error_network_out_of_memory), 0).show();
                            activity.progressBar.setVisibility(View.GONE);
                            return;
                        }

                        if (error instanceof AuthFailureError) {
                            Toast.makeText(activity, activity.getString(R.string.error_network_auth_failed), 0).show();
                            activity.progressBar.setVisibility(View.GONE);
                            return;
                        }

                        // A ServerError as the error or as its cause gives the not-responding
                        // message.
                        if (!(error instanceof ServerError) && !(error.getCause() instanceof ServerError)) {
                            // The timeout branch covers TimeoutError, socket and connect timeout
                            // causes, any SocketException cause, and a cause message containing
                            // "Connection timed out". A ConnectException is also a
                            // SocketException, but it never reaches this branch because the check
                            // above handles it.
                            if (!(error instanceof TimeoutError) && !(error.getCause() instanceof SocketTimeoutException) && !(error.getCause() instanceof ConnectTimeoutException) && !(error.getCause() instanceof SocketException) && (error.getCause() == null || error.getCause().getMessage() == null || !error.getCause().getMessage().contains("Connection timed out"))) {
                                Toast.makeText(activity, activity.getString(R.string.error_network_unknown), 0).show();
                                activity.progressBar.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.error_network_timeout), 0).show();
                                activity.progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.error_network_not_responding), 0).show();
                            activity.progressBar.setVisibility(View.GONE);
                        }
                    }
            }
        } catch (Exception e) {
            // If an Exception occurs anywhere above, including inside Toast or getString, this
            // fallback still gives the user a message and hides the progress bar.
            Toast.makeText(activity, activity.getString(R.string.error_network_generic), 0).show();
            activity.progressBar.setVisibility(View.GONE);
        }

    }
}
