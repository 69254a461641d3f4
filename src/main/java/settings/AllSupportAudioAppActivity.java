/*
 * Lists the activities that claim they can view an audio file, then launches the chosen app and
 * closes. packages and the label list are filled in the same loop, so list position n maps to
 * packages entry n.
 */
package settings;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** The apps that play audio; tapping one starts it. "isOpenByCenter" tells it came from the control centre. */
public class AllSupportAudioAppActivity extends AppCompatActivity {
    public final ArrayList<String> packages = new ArrayList<>();
    public boolean openByCenter;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openByCenter = getIntent().getBooleanExtra("isOpenByCenter", false);
        Intent audio = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///music.mp3"), "audio/*");
        // With flags 0, an app that has several matching activities appears once per activity, and
        // its package repeats in packages.
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(audio, 0);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : infos) {
            packages.add(info.activityInfo.packageName);
            labels.add(info.loadLabel(getPackageManager()));
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen app's launcher intent is used, not the matched audio activity; an app
            // without one is not started, but the screen still finishes.
            Intent launch = getPackageManager().getLaunchIntentForPackage(packages.get(position));
            if (launch != null) startActivity(launch);
            finish();
        });
        android.widget.Button close = new android.widget.Button(this);
        close.setText(com.model.creative.launcher.R.string.close);
        close.setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 15));
        // The close button sits above the list in a vertical layout built in code rather than from
        // a layout resource.
        android.widget.LinearLayout root = new android.widget.LinearLayout(this);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(close);
        root.addView(listView);
        setContentView(root);
    }
}
