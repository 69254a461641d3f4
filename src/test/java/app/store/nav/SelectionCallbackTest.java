/*
 * Tests that picking row 1 in the picture effect list shows "1", saves index 1 under
 * "picture_effect_index" in "live_effect", and that a newly built screen reads that index back as
 * "picture_disc".
 */
package app.store.nav;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.liveeffectlib.PictureEffectSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionCallbackTest {
    @Test
    public void aPictureEffectPickedInTheListIsKeptAndShown() {
        PictureEffectSettingActivity settings = Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get();
        ListView effects = (ListView) ((android.view.ViewGroup) settings.effectView.getParent()).getChildAt(1);
        effects.performItemClick(null, 1, 1);
        assertEquals("1", settings.effectView.getText().toString());
        assertEquals(1, settings.getSharedPreferences("live_effect", 0).getInt("picture_effect_index", 0));
        assertEquals("picture_disc", Robolectric.buildActivity(PictureEffectSettingActivity.class).setup().get().getSelectedEffect());
    }
}
