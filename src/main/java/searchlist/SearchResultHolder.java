package searchlist;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

/** A list of the search page; parent is the card that shows it. */
public abstract class SearchResultHolder extends RecyclerView.Adapter<PositionedHolder> {
    public final SearchActivity.TopSitesSection parent;

    protected SearchResultHolder(SearchActivity.TopSitesSection parent) {
        this.parent = parent;
    }
}
