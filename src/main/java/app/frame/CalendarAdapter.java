/*
 * Shows the host CalendarWidget's days list as a grid of square day cells, with one DayViewHolder
 * per string. Each cell is sized from the host's cellWidth and cellHeight and is styled by its
 * column in the week. It is marked as the selected day or as today by comparing its text with the
 * host's selectedDay and today numbers. A click goes to a ClickHandler of type 0 that carries the
 * cell's day string.
 */
package app.frame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.MathUtils;

import java.util.ArrayList;

public final class CalendarAdapter extends RecyclerView.Adapter {

    public final CalendarWidget host;

    public int getItemCount() {
        return this.host.days.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DayViewHolder dayHolder = (DayViewHolder) viewHolder;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) dayHolder.dayText.getLayoutParams();
        String day = host.days.get(dayHolder.getAdapterPosition());
        dayHolder.itemView.setOnClickListener(new ClickHandler(this, day, 0));
        // The text view becomes a square on the smaller side. For example, cellWidth 100 and
        // cellHeight 140 give a 100×100 view with top and bottom margins of (140-100)/2 = 20,
        // which center it vertically.
        int min = Math.min(host.cellWidth, host.cellHeight);
        marginLayoutParams.width = min;
        marginLayoutParams.height = min;
        int cellWidth = host.cellWidth;
        int cellHeight = host.cellHeight;
        if (cellWidth < cellHeight) {
            min = (cellHeight - cellWidth) / 2;
            marginLayoutParams.bottomMargin = min;
            marginLayoutParams.topMargin = min;
        }
        dayHolder.dayText.setLayoutParams(marginLayoutParams);
        TextView textView = dayHolder.dayText;
        ArrayList<String> arrayList = host.days;
        textView.setText("" + arrayList.get(i));
        // Positions 0, 7, 14 get column 0, and positions 6, 13, 20 get column 6.
        int column = i % 7;
        // the first and last column of each week are not bold
        textView.setTypeface(column == 0 || column == 6 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        // selectedDay is compared as text with the cell string. A match gets white text and the
        // selection background, then returns early, so the today color below never applies to the
        // selected cell.
        if (TextUtils.equals(MathUtils.build(new StringBuilder(), this.host.selectedDay, ""), arrayList.get(i))) {
            dayHolder.dayText.setTextColor(Color.WHITE);
            dayHolder.dayText.setBackgroundDrawable(this.host.getResources().getDrawable(2131232431));
            return;
        }
        // A non-selected cell clears any background left over from a recycled holder. It gets
        // color -56798 when it matches today and black otherwise.
        dayHolder.dayText.setBackgroundDrawable(null);
        TextView textView2 = dayHolder.dayText;
        CalendarWidget calendarWidget = this.host;
        textView2.setTextColor(TextUtils.equals(MathUtils.build(new StringBuilder(), calendarWidget.today, ""), arrayList.get(i)) ? -56798 : Color.BLACK);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new DayViewHolder(LayoutInflater.from(this.host.getContext()).inflate(2131559130, viewGroup, false));
    }

    public CalendarAdapter(CalendarWidget calendarWidget) {
        super();
        this.host = calendarWidget;
    }
}
