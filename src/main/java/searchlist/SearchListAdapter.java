package searchlist;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

/** A list of the search page; parent is the card that shows it. */
public abstract class SearchListAdapter extends RecyclerView.Adapter<PositionedHolder> {
    public final SearchActivity.TopSitesSection parent;

    protected SearchListAdapter(SearchActivity.TopSitesSection parent) {
        this.parent = parent;
    }
}
