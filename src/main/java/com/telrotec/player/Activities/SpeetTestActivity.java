/*
 * Measures download speed against the panel. start reads the server URL, the login and the movie
 * lists on the main thread, runs measure on a background thread, and posts the result text back to
 * the UI thread. measure streams one GET for at most about ten seconds and converts the bytes it
 * counted into Mbit/s. While a run is in progress, the button is disabled so that only one test
 * runs at a time.
 */
package com.telrotec.player.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.PreferenceHelper;

/** Speed test: downloads a movie stream from the panel for up to ten seconds and shows the rate in Mbit/s. */
public class SpeetTestActivity extends AppCompatActivity {

    public TextView resultText;
    public Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        resultText = findViewById(R.id.tv_result);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(view -> start());
    }

    public void start() {
        startButton.setEnabled(false);
        resultText.setText(R.string.speed_test_running);
        String server = AppSettings.provider.get(this).getServerUrl();
        SharedPreferences login = PreferenceHelper.getInstance(this).prefs;
        // The two catalogue lists are copied into a new list here, so the background thread works
        // on a snapshot rather than on AppState's lists.
        List<MovieStreamsGetterSetter> movies = new ArrayList<>(AppState.allData.getMovieStreamsGetterSetters());
        movies.addAll(AppState.allData.getLatestMovieStreamsGetterSetters());
        new Thread(() -> {
            String result;
            try {
                // A movie the panel serves: <server>/movie/<user>/<pass>/<id>.<ext>.
                MovieStreamsGetterSetter movie = movies.get(0);
                String url = server + "/movie/" + login.getString("username", "") + "/" + login.getString("password", "")
                        + "/" + movie.getStream_id() + "." + movie.getContainer_extension();
                result = getString(R.string.speed_test_result, measure(url));
            } catch (Exception e) {
                result = getString(R.string.speed_test_failed, e.getMessage());
            }
            String text = result;
            // The views may only be touched on the main thread, and the button is enabled again
            // whether the test succeeded or failed.
            runOnUiThread(() -> {
                resultText.setText(text);
                startButton.setEnabled(true);
            });
        }).start();
    }

    /** Mbit/s of one GET of the url, read for at most ten seconds. */
    public static double measure(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Timing starts before getInputStream, which connects and waits for the response, so
        // connection setup counts toward the measured time.
        long start = System.nanoTime();
        long bytes = 0;
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16384];
            int read;
            // The time check runs after each read, so the loop stops at end of stream or at the
            // first chunk read after ten seconds.
            while ((read = in.read(buffer)) != -1 && System.nanoTime() - start < 10_000_000_000L) {
                bytes += read;
            }
        } finally {
            connection.disconnect();
        }
        // The Math.max guard prevents division by zero. For example, 25,000,000 bytes in 10
        // seconds gives 200,000,000 bits / 10 / 1e6 = 20 Mbit/s.
        double seconds = Math.max(System.nanoTime() - start, 1) / 1e9;
        return bytes * 8 / seconds / 1e6;
    }
}
