/*
 * Hosts three fragments in their own containers: running downloads, downloaded movies and
 * downloaded series. A button opens the download-path dialog through DownloadsPathDialogListener.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.Fragments.DownloadedMoviesFragment;
import com.telrotec.player.Fragments.DownloadedSeriesFragment;
import com.telrotec.player.Fragments.DownloadsFragment;
import com.telrotec.player.R;

import unnamed.DownloadsPathDialogListener;

/** The downloads screen: the running downloads, the downloaded movies and episodes, and the choice of where downloads are saved. */
public class DownloadsActivity extends AppCompatActivity {

    public Dialog pathDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        findViewById(R.id.btn_path).setOnClickListener(new DownloadsPathDialogListener(this, 0));
        // Fragments are added only on a first start. After recreation the fragment manager
        // restores them itself, and adding them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.downloads_container, new DownloadsFragment())
                    .add(R.id.downloaded_movies_container, new DownloadedMoviesFragment())
                    .add(R.id.downloaded_series_container, new DownloadedSeriesFragment()).commit();
        }
    }
}
