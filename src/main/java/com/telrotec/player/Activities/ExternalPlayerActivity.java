package com.telrotec.player.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickActionHandler;

/** Lists the installed apps that play video; picking one adds it as an external player. */
public class ExternalPlayerActivity extends AppCompatActivity {
    public final ArrayList<String> appNames = new ArrayList<>();
    public final ArrayList<String> packageNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*");
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : apps) {
            appNames.add(info.loadLabel(pm).toString());
            packageNames.add(info.activityInfo.packageName);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, appNames));
        list.setOnItemClickListener((parent, view, position, id) -> {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(appNames.get(position))
                    .setMessage(R.string.add_external_player_question)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, null).show();
            // Set after show(), since getButton returns the button only once the dialog is shown.
            // Replacing the button's click listener also stops the dialog from dismissing itself
            // on OK.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionHandler(this, packageNames.get(position), dialog, appNames.get(position)));
        });
        setContentView(list);
    }
}
