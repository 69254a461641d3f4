package searchresult;

import android.content.Intent;

/** One search result: what it shows and the intent that opens it. */
public class ListItem {
    public CharSequence title;
    public Intent intent;
}
