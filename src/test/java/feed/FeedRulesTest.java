/*
 * Robolectric test of SpacingItemDecoration's offsets on a horizontal RecyclerView of three blank
 * cells. The two end cells get large_interval spacing on their outer side and interval spacing
 * elsewhere, with nothing above or below.
 */
package feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    /**
     * Three fixed 50 by 50 blank cells with nothing to bind, enough to give a first, a middle and
     * a last position.
     */
    static class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = new View(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    private Rect offsetsOf(RecyclerView list, int position) {
        Rect rect = new Rect();
        // The decoration is never added to the list; a fresh one is asked directly about the child
        // at that index, with an empty State.
        new SpacingItemDecoration().getItemOffsets(rect, list.getChildAt(position), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void horizontalSpacingIsWideAtTheEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new Cells());
        activity.setContentView(list);
        // Running the pending main-looper work lays the list out, so its three children exist
        // before offsetsOf reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // getDimension gives pixels as a float; the casts drop the fraction so the values compare
        // with Rect's int sides.
        int wide = (int) activity.getResources().getDimension(R.dimen.large_interval);
        int narrow = (int) activity.getResources().getDimension(R.dimen.interval);

        // Rect takes left, top, right, bottom: the first cell is wide on its left, the last on its
        // right, and the middle is narrow on both sides.
        assertEquals(new Rect(wide, 0, narrow, 0), offsetsOf(list, 0));
        assertEquals(new Rect(narrow, 0, narrow, 0), offsetsOf(list, 1));
        assertEquals(new Rect(narrow, 0, wide, 0), offsetsOf(list, 2));

    }
}
