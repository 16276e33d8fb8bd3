/*
 * Keeps the list of external guide sources in step with EpgSourceStore. Every add or remove edits
 * the sources field, writes the whole list back with setSources, and redraws. Rows are built in
 * the same order as sources, so a tapped row's position indexes that list. updateSource parses a
 * downloaded guide before saving anything, then stores the parsed guide under the source's name,
 * which is where EpgCategoryActivity's getCallback looks it up.
 */
package com.telrotec.player.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.XMLTVCallback;
import com.telrotec.player.R;

import org.simpleframework.xml.core.Persister;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.CategoriesAdapter;
import unnamed.EpgSourceStore;
import unnamed.TaskRunnable2;

/**
 * The external XMLTV guides: add one (name and url), tap one to download it (TaskRunnable2 7,
 * gzip), long-press one to remove it. A downloaded guide is parsed and stored by updateSource.
 */
public class EpgSourcesActivity extends AppCompatActivity {

    public static int requestCode;
    // Cleared by TaskRunnable2 8 when a download fails; the sources are listed in listView.
    public CategoriesAdapter adapter;
    public ListView listView;
    public TextView emptyText;
    public ArrayList<EpgSource> sources = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_sources);
        listView = findViewById(R.id.lv_sources);
        emptyText = findViewById(R.id.tv_empty);
        EditText name = findViewById(R.id.et_source_name);
        EditText url = findViewById(R.id.et_source_url);
        // Both fields are trimmed and required. The key is "source" plus the current epoch millis,
        // and the new source starts with an empty last-updated text, so its row shows only the
        // name.
        findViewById(R.id.btn_add_source).setOnClickListener(view -> {
            String sourceName = name.getText().toString().trim();
            String sourceUrl = url.getText().toString().trim();
            if (sourceName.isEmpty() || sourceUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.epg_source_fields_required), Toast.LENGTH_SHORT).show();
                return;
            }
            sources.add(new EpgSource(sourceName, "source" + System.currentTimeMillis(), sourceUrl, ""));
            EpgSourceStore.getInstance(this).setSources(sources);
            name.setText("");
            url.setText("");
            showSources();
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Toast.makeText(this, getString(R.string.epg_source_downloading, sources.get(position).getName()), Toast.LENGTH_SHORT).show();
            // The download runs on its own thread, with the source taken from the list at tap
            // time.
            new Thread(new TaskRunnable2(7, this, sources.get(position))).start();
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Removing by position relies on rows matching sources. Returning true consumes the
            // long press, so no item click follows it.
            sources.remove(position);
            EpgSourceStore.getInstance(this).setSources(sources);
            showSources();
            return true;
        });
        // Replaces the empty list. The listeners above read this field when they fire, so they see
        // the loaded list.
        sources = EpgSourceStore.getInstance(this).getSources();
        showSources();
    }

    public void showSources() {
        ArrayList<String> rows = new ArrayList<>();
        for (EpgSource source : sources) {
            String updated = source.getLastUpdated();
            // A null or empty time shows the bare name.
            rows.add(updated == null || updated.isEmpty() ? source.getName()
                    : getString(R.string.epg_source_updated, source.getName(), updated));
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_text, rows));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A downloaded guide: parsed, stored under the source's key and stamped with the time. */
    public void updateSource(EpgSource source, String xml) {
        try {
            // Parsed first, with strict mode off so unknown elements are skipped; malformed XML
            // throws here, before anything is saved.
            XMLTVCallback callback = new Persister().read(XMLTVCallback.class, xml, false);
            EpgSourceStore store = EpgSourceStore.getInstance(this);
            store.saveSource(source.getKey(), xml);
            String lastUpdated = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
            // Matched by key rather than by object, so the stored entry is stamped even when the
            // source passed in is a different instance.
            for (EpgSource stored : sources) {
                if (stored.getKey().equals(source.getKey())) {
                    stored.setLastUpdated(lastUpdated);
                }
            }
            store.setSources(sources);
            // The parsed guide is cached under the source name, not its key.
            store.saveCallback(source.getName(), callback);
            showSources();
            Toast.makeText(this, getString(R.string.epg_source_updated_toast, source.getName()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.player_epg_error, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
