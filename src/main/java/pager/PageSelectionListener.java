package pager;

/** Told which page a paged view has come to rest on. */
public interface PageSelectionListener {
    void onPageSelected(int position);
}
