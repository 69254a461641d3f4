package theme.store.ui

import android.view.View

/** The theme feed's pager: the same pager over its feed views. */
class ThemeFeedPagerAdapter(views: List<View>) : FeedPagerAdapter(views)
