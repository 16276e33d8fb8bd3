/*
 * Lists the names of the external players stored in DatabaseHelper and offers an add button that
 * opens the picker of installed video apps. The list is read once in onCreate, so it shows what
 * was stored when the screen opened.
 */
package com.telrotec.player.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.R;

import java.util.ArrayList;

import unnamed.DatabaseHelper;

/** The external players added so far (table ExternalPlayer); "Add" opens the installed-apps list. */
public class AddedExternalPlayerActivity extends AppCompatActivity {

    public ListView listView;
    public TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_external_player);
        listView = findViewById(R.id.lv_players);
        emptyText = findViewById(R.id.tv_empty);
        findViewById(R.id.btn_add_player).setOnClickListener(view -> {
            startActivity(new Intent(this, ExternalPlayerActivity.class));
            // This screen closes as the picker opens, so Back from the picker does not return to
            // this list.
            finish();
        });
        ArrayList<String> names = new ArrayList<>();
        for (AppInfo app : new DatabaseHelper(this).getPlayerApps()) {
            names.add(app.getAppName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_text, names));
        // The empty text shows only when no player is stored; otherwise the list stands alone.
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
