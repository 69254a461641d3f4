/*
 * Tests the theme customise panel, a fragment shown over a downloaded theme's preview. The setup
 * writes one picture into a temporary theme folder, opens the preview with the first local theme,
 * waits for its grid to load, then opens the panel and runs the main looper so the fragment is
 * attached. The tests then check how the panel's options, pictures, filters, colour dialog and
 * scale bar write into the preview's theme settings, how it closes, and that a destroyed preview
 * stops its loading.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;
import com.welrovan.theme.store.StoreTestContent;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import colorpicker.ColorPickerDialog;
import common.FileUtil2;
import themekit.ThemeIconSettings;

/** The theme customise panel, opened by a downloaded theme's preview. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFragmentTest {
    /**
     * Gives each test a fresh theme folder, so pictures from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ThemePreviewActivity preview;
    private ThemeFragment panel;

    @Before
    public void showPanel() throws Exception {
        // Static path that loadLocalThemes reads, so it is set before the preview is built.
        FileUtil2.themeSavePath = folder.newFolder("themes").getPath() + "/";
        // The folder name gives the theme ("Ocean"), and the file name gives the picture title
        // ("Blue").
        File blue = new File(FileUtil2.themeSavePath, "Ocean/Blue.png");
        blue.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(blue)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        preview = Robolectric.buildActivity(ThemePreviewActivity.class, new Intent()
                .putExtra("theme_data", ThemeTabActivity.loadLocalThemes().get(0))).setup().get();
        // Loading is asynchronous; the single picture must show before the panel is opened.
        StoreTestContent.await(() -> preview.getBinding().previewGrid.getAdapter().getItemCount() == 1);
        preview.getBinding().customizeButton.performClick();
        // The fragment is added through a transaction, which runs only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        panel = preview.getFragment();
    }

    @Test
    public void optionsAreSplitIntoPagesOfColumnsTimesRows() {
        // The adapter counts pages, not options; all the first options fit on one page.
        assertEquals(1, panel.binding.recycler.getAdapter().getItemCount());
        for (int i = 0; i < 13; i++) {
            // Adding 13 options grows the pager to three pages, and the last page holds only the 3
            // left over.
            panel.getRadioItems().add(new ItemData("shape " + i, null, 0));
        }
        assertEquals(3, panel.binding.recycler.getAdapter().getItemCount());
        RadioListAdapter lastPage = new RadioListAdapter(panel);
        lastPage.page = 2;
        assertEquals(3, lastPage.getItemCount());
    }

    @Test
    public void checkingAnotherShapeMovesTheCheckAndRefreshesTheOptions() {
        RecyclerView firstPage = (RecyclerView) panel.binding.recycler.getChildAt(0);
        RadioButton first = (RadioButton) firstPage.getChildAt(0).findViewById(R.id.radio);
        RadioButton third = (RadioButton) firstPage.getChildAt(2).findViewById(R.id.radio);
        assertTrue(first.isChecked());
        // An array, so the observer's anonymous class can set the flag.
        boolean[] refreshed = new boolean[1];
        panel.binding.recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        // Checking a button on the first page sets the panel's index and the preview's icon shape
        // at once, and unchecks the old one.
        third.setChecked(true);
        assertEquals(2, panel.getCheckedIndex());
        assertEquals(2, preview.getThemeUtil().getIconShape());
        assertFalse(first.isChecked());
        // The refresh of the pages is posted, so the observer only sees it after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refreshed[0]);
    }

    @Test
    public void themePicturesShowTitleAndPicture() {
        View cell = panel.binding.themeGrid.getChildAt(0);
        assertEquals("Blue", ((TextView) cell.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.thumbnail)).getDrawable());
        // Cells take a quarter of 90 percent of the screen width, cut to an int: with a 1000-pixel
        // width, 900 / 4 gives 225.
        assertEquals((int) (panel.getDisplayMetrics().widthPixels * 0.9 / 4), cell.getLayoutParams().width);
    }

    @Test
    public void filterOptionsAndTheColourDialogSetTheStrokeChoice() {
        ThemeIconSettings settings = preview.getThemeUtil();
        // Each filter option sets a stroke colour and whether the stroke fits itself
        // automatically.
        panel.binding.filterGroup.check(R.id.filter_free_option);
        assertEquals(0x0FF12356, settings.getStrokeColor());
        assertTrue(settings.getAutoFitStroke());
        panel.binding.filterGroup.check(R.id.filter_popular_option);
        assertEquals(0x88FFFFFF, settings.getStrokeColor());
        assertFalse(settings.getAutoFitStroke());
        panel.binding.colorButton.performClick();
        // The colour dialog is shown by a fragment transaction, so the looper must run before it
        // can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((ColorPickerDialog) preview.getFragmentManager().findFragmentByTag("colorDialog")).getPalette().getChildAt(4).performClick();
        assertEquals(0xFFE53935, settings.getStrokeColor());
    }

    @Test
    public void theScaleBarSetsTheIconScaleWhenLetGo() {
        panel.binding.scaleBar.setProgress(40);
        // The scale is written only on release; progress 40 gives a scale of 1.2.
        shadowOf(panel.binding.scaleBar).getOnSeekBarChangeListener().onStopTrackingTouch(panel.binding.scaleBar);
        assertEquals(1.2f, preview.getThemeUtil().getScale(), 0.001f);
    }

    @Test
    public void closeLeavesThePanelForThePreview() {
        // Back removes the panel at once from the preview's point of view: no fragment, container
        // hidden, preview still open.
        panel.binding.backButton.performClick();
        assertNull(preview.getFragment());
        assertEquals(View.GONE, preview.getBinding().fragmentContainer.getVisibility());
        assertFalse(preview.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is fully removed only after the looper runs.
        assertFalse(panel.isAdded());
    }

    @Test
    public void aDestroyedPreviewStopsItsLoading() {
        // A new preview built from the same intent and destroyed at once.
        preview = Robolectric.buildActivity(ThemePreviewActivity.class, preview.getIntent()).setup().destroy().get();
        // The preview is a coroutine scope, and destroying it must cancel it.
        assertFalse(kotlinx.coroutines.CoroutineScopeKt.isActive(preview));
    }
}
