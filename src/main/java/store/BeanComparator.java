package store;

import java.util.Comparator;

import bean.ThemeBean;

/** Orders store themes: mode 3 puts the best liked first; other modes keep the config's order. */
public final class BeanComparator implements Comparator<ThemeBean> {
    public static final int BEST = 3;
    final int mode;

    public BeanComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(ThemeBean a, ThemeBean b) {
        return mode == BEST ? Integer.compare(b.likeCount, a.likeCount) : Integer.compare(a.index, b.index);
    }
}
