package feed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View

/** Opens a phone app from a shortcut: kind 1 is the dialer. */
class AppLaunchListener(val context: Context, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 1) return
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
