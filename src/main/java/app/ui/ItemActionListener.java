package app.ui;

import android.view.View;

/** Told when the menu button of an ItemListAdapter row is tapped. */
public interface ItemActionListener {

    void onItemAction(int position, View view);
}
