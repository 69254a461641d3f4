package app.ui;

import android.view.View;

/** Told when the menu button of a CompactAdapter row is tapped. */
public interface CompactActionListener {

    void onItemAction(int position, View view);
}
