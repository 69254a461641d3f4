package app.picker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import gallery.GalleryItem;

@RunWith(RobolectricTestRunner.class)
public class SelectableAdapterTest {
    @Test
    public void theStoredChoiceIsTheOnlyCheckedRow() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_gallery_app", "photos").commit();
        SelectableAdapter adapter = new SelectableAdapter(context, new ArrayList<>(Arrays.asList(
                new GalleryItem(new ColorDrawable(), "Files", "files"), new GalleryItem(new ColorDrawable(), "Photos", "photos"))), true);
        FrameLayout parent = new FrameLayout(context);
        CompoundButton photos = adapter.getView(1, null, parent).findViewById(R.id.selectable_check);
        CompoundButton files = adapter.getView(0, null, parent).findViewById(R.id.selectable_check);
        assertTrue(photos.isChecked());
        assertFalse(files.isChecked());
    }
}
