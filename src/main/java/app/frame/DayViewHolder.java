/*
 * Holds the day_text view of one month grid cell, looked up once here so that binding need not
 * search for it again.
 */
package app.frame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

/** One cell of the calendar card's month grid. */
public final class DayViewHolder extends RecyclerView.ViewHolder {
    public final TextView dayText;

    public DayViewHolder(View itemView) {
        super(itemView);
        dayText = itemView.findViewById(R.id.day_text);
    }
}
