/*
 * Looks up and holds the views of the search screen from one inflated root, so other code reaches
 * them by field instead of by ID. Lookups happen once in the constructor, and a field stays null
 * where the root lacks that ID.
 */
package app.search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;
import com.model.creative.launcher.R;

public final class SearchViews {

    public final View root;

    public final View footer;

    public final EditText searchInput;

    /**
     * Also exposed as historyLayout; both names refer to the same view.
     */
    public final LinearLayout container;

    /**
     * Also exposed as suggestionLayout, so hiding one hides the other.
     */
    public final ObservableNestedScrollView scrollView;

    public final ImageView leftIcon;

    public final ImageView middleIcon;

    public final ImageView rightIcon;

    public final View overlay;

    public final View topBar;

    public final View bottomBar;

    /** What an empty query shows: the cards (recent apps, top sites) and their scroll. */
    public final View historyLayout;

    public final View suggestionLayout;

    /** Clears the query; shown while there is one. */
    public final View clearButton;

    /** The hot word card, once the page shows it. */
    public View hotWordLayout;

    /**
     * hotWordLayout is not set here and stays null until other code assigns it.
     */
    public SearchViews(View root) {
        this.root = root;

        RelativeLayout mainLayer1 = root.findViewById(R.id.main_layer_1);
        this.scrollView = root.findViewById(R.id.main_scrollview);
        this.container = root.findViewById(R.id.container);
        LinearLayout mainLayer3 = root.findViewById(R.id.main_layer_3);
        ImageView l = root.findViewById(R.id.l);

        this.topBar = root.findViewById(R.id.top_bar);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.searchInput = root.findViewById(R.id.search_input);
        this.leftIcon = root.findViewById(R.id.left_icon);
        this.middleIcon = root.findViewById(R.id.middle_icon);
        this.rightIcon = root.findViewById(R.id.right_icon);
        this.footer = root.findViewById(R.id.footer);
        this.overlay = root.findViewById(R.id.overlay);
        // These aliases come after container and scrollView are found, so they get the looked-up
        // views rather than null.
        this.historyLayout = container;
        this.suggestionLayout = scrollView;
        this.clearButton = root.findViewById(R.id.clear_button);


    }

}
