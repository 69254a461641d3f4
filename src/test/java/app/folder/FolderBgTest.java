/*
 * Robolectric tests for the picker that sets the background of a folder's expanded layout. A long
 * press on the expanded layout opens a dialog whose list is filled from a local
 * `ResourceListServer`, located through the `folder_bg_server_url` preference. Tapping a tile
 * stores that background as JSON under a key built from the folder id, hands the same bean to the
 * expanded layout and dismisses the dialog. `BitmapTaskRunnable` is the step that copies loaded
 * backgrounds into the shown list and hides the loading view.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.launcher.folder.FolderExpandBgBean;
import com.model.creative.launcher.FolderExpandLayout;
import com.model.creative.launcher.FolderIcon;
import com.model.creative.launcher.FolderInfo;
import com.model.creative.launcher.Launcher;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import resourceserver.ResourceListServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FolderBgTest {
    @Test
    public void longPressingAnExpandedFolderOpensItsBackgroundPickerFilledFromTheResourceServer() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Builds one background named "leaves" with two preview files under `folder_expand` for
        // the server to list.
        File root = new File(launcher.getCacheDir(), "resources");
        new File(root, "folder_expand/leaves").mkdirs();
        Files.write(new File(root, "folder_expand/leaves/preview1.png").toPath(), new byte[]{1});
        Files.write(new File(root, "folder_expand/leaves/preview2.png").toPath(), new byte[]{1});
        ResourceListServer server = new ResourceListServer(root, 0);
        // The picker fetches from whatever URL this preference holds, here the local server.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("folder_bg_server_url", server.url()).commit();
        FolderIcon icon = new FolderIcon(launcher, new FolderInfo());
        icon.expandLayout = new FolderExpandLayout(launcher, icon);
        icon.expandLayout.performLongClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(com.model.creative.launcher.R.id.rv_bg_selector);
        // Loading runs off the main thread. Each pass idles the main looper so posted results
        // reach the adapter, then sleeps 20 ms. The loop stops once an item appears or after 500
        // passes, about ten seconds.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The server is stopped before the assertions, so a failing check still leaves it shut
        // down.
        server.stop();
        // The two preview files make up a single background entry.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, dialog.findViewById(com.model.creative.launcher.R.id.wallpaper_loading_status).getVisibility());
    }

    @Test
    public void tappingABackgroundTileSavesItForTheFolderShowsItAndClosesThePicker() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FolderInfo info = new FolderInfo();
        // Folder id 5 makes the preference key `folder_bg_5`.
        info.id = 5;
        FolderIcon icon = new FolderIcon(launcher, info);
        icon.expandLayout = new FolderExpandLayout(launcher, icon);
        FolderExpandBgBean bean = new FolderExpandBgBean();
        bean.setName("leaves");
        bean.preview1 = "wide.png";
        bean.preview2 = "square.png";
        ArrayList<FolderExpandBgBean> beans = new ArrayList<>();
        beans.add(bean);
        // The dialog is already showing, so the test can see the adapter dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(launcher).show();
        FolderBgAdapter adapter = new FolderBgAdapter(launcher, icon, beans, dialog);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(launcher), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        String saved = prefs.PrefsHelper.getInstance(launcher).getPrefs("folder_expand_pref").getString("folder_bg_5", "");
        // The stored value is the bean serialised with Gson, so reading it back gives the name.
        assertEquals("leaves", new com.google.gson.Gson().fromJson(saved, FolderExpandBgBean.class).name);
        // The expanded layout holds the very bean that was tapped, not a copy.
        assertSame(bean, icon.expandLayout.folderBg);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadedBackgroundsRefillThePickersListAndHideTheLoadingView() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ArrayList<FolderExpandBgBean> shown = new ArrayList<>();
        ArrayList<FolderExpandBgBean> loaded = new ArrayList<>();
        loaded.add(new FolderExpandBgBean());
        View loading = new View(launcher);
        // `run()` is called directly on the test thread rather than being posted.
        new BitmapTaskRunnable(shown, loaded, loading, new RecyclerView(launcher)).run();
        assertEquals(loaded, shown);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
