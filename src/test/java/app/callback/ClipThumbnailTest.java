/*
 * Checks how the clip thumbnail strip fills its cells. It is given one readable image, one null
 * path and one path to a missing file, with a cell width of 40, and each cell is created and bound
 * by hand.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.videoclip.ClipContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClipThumbnailTest {

    @Test
    public void stripShowsEachThumbnailThePlaceholderOrNothingForAMissingFile() throws Exception {
        File thumb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t0.png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ClipContainer strip = new ClipContainer(RuntimeEnvironment.getApplication(), null);
        // A readable 8 by 8 PNG, a null entry and a path that does not exist, each to be drawn 40
        // pixels wide.
        strip.setThumbnails(Arrays.asList(thumb.getPath(), null, "/gone/t2.png"), 40);
        ClipThumbnailAdapter adapter = (ClipThumbnailAdapter) strip.getAdapter();
        assertEquals(3, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ClipViewHolder[] cells = new ClipViewHolder[3];
        for (int i = 0; i < 3; i++) {
            // View holders are created and bound directly, so no RecyclerView layout is needed;
            // every cell must get width 40.
            cells[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(cells[i], i);
            assertEquals(40, cells[i].itemView.getLayoutParams().width);
        }
        assertNotNull(((BitmapDrawable) cells[0].getThumbnail().getDrawable()).getBitmap());
        // A null path must still show the placeholder drawable.
        assertNotNull(cells[1].getThumbnail().getDrawable());
        // A deleted thumbnail file leaves its cell empty instead of crashing the strip.
        assertNull(((BitmapDrawable) cells[2].getThumbnail().getDrawable()).getBitmap());
    }
}
