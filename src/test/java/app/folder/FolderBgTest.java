package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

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

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FolderBgTest {
    @Test
    public void tappingABackgroundTileSavesItForTheFolderShowsItAndClosesThePicker() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FolderInfo info = new FolderInfo();
        info.id = 5;
        FolderIcon icon = new FolderIcon(launcher, info);
        icon.expandLayout = new FolderExpandLayout(launcher, icon);
        FolderExpandBgBean bean = new FolderExpandBgBean();
        bean.setName("leaves");
        bean.preview1 = "wide.png";
        bean.preview2 = "square.png";
        ArrayList<FolderExpandBgBean> beans = new ArrayList<>();
        beans.add(bean);
        AlertDialog dialog = new AlertDialog.Builder(launcher).show();
        FolderBgAdapter adapter = new FolderBgAdapter(launcher, icon, beans, dialog);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(launcher), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        String saved = prefs.PrefsHelper.getInstance(launcher).getPrefs("folder_expand_pref").getString("folder_bg_5", "");
        assertEquals("leaves", new com.google.gson.Gson().fromJson(saved, FolderExpandBgBean.class).name);
        assertSame(bean, icon.expandLayout.folderBg);
        assertFalse(dialog.isShowing());
    }
}
