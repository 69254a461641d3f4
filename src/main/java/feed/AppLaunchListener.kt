package feed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View

/** Opens a system app from a widget's shortcut; kind 1 is the phone dialer. */
class AppLaunchListener(val context: Context, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            try {
                context.startActivity(Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
