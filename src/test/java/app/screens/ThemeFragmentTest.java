package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import model.ThemeItem;
import themekit.ThemeSettingsView;

@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {

    private ThemeFragment panel;

    @Before
    public void showPanel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new ThemeFragment();
        panel.setSettingsView(new ThemeSettingsView());
        for (int i = 0; i < 19; i++) {
            panel.getRadioItems().add(new ItemData("shape " + i, null, 0));
        }
        panel.setCheckedIndex(0);
        panel.getThemeItems().add(new ThemeItem("Blue", null, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsAreSplitIntoPagesOfColumnsTimesRows() {
        assertEquals(3, panel.binding.recycler.getAdapter().getItemCount());
        RadioListAdapter lastPage = new RadioListAdapter(panel);
        lastPage.page = 2;
        assertEquals(3, lastPage.getItemCount());
    }

    @Test
    public void checkingAnotherOptionMovesTheCheck() {
        RecyclerView firstPage = (RecyclerView) panel.binding.recycler.getChildAt(0);
        RadioButton first = (RadioButton) firstPage.getChildAt(0).findViewById(R.id.radio);
        RadioButton third = (RadioButton) firstPage.getChildAt(2).findViewById(R.id.radio);
        assertTrue(first.isChecked());
        third.setChecked(true);
        assertEquals(2, panel.getCheckedIndex());
        assertFalse(first.isChecked());
    }

    @Test
    public void themePreviewsShowTitleAndTheDefaultPictureUntilLoaded() {
        View cell = panel.binding.themeGrid.getChildAt(0);
        assertEquals("Blue", ((TextView) cell.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.thumbnail)).getDrawable());
        assertEquals((int) (panel.getDisplayMetrics().widthPixels * 0.9 / 4), cell.getLayoutParams().width);
    }

    @Test
    public void filterOptionsSetTheStrokeChoice() {
        ThemeSettingsView settings = panel.getSettingsView();
        panel.binding.filterGroup.check(R.id.filter_free_option);
        assertEquals(0x0FF12356, settings.getSortOrder());
        assertTrue(settings.getDirty());
        panel.binding.filterGroup.check(R.id.filter_popular_option);
        assertEquals(0x88FFFFFF, settings.getSortOrder());
        assertFalse(settings.getDirty());
    }

    @Test
    public void theScaleBarSetsTheIconScaleWhenLetGo() {
        panel.binding.scaleBar.setProgress(40);
        shadowOf(panel.binding.scaleBar).getOnSeekBarChangeListener().onStopTrackingTouch(panel.binding.scaleBar);
        assertEquals(1.2f, panel.getSettingsView().getScale(), 0.001f);
    }
}
