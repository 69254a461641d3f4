package com.videoclip;

import android.app.Activity;
import android.content.Intent;

/** The video clip screen: it starts from a picture or video that the user picks. */
public class MainActivity extends Activity {
    /** Opens the system picker for an image; the choice comes back to onActivityResult under requestCode. */
    public void startPickImage(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    /** Opens the system picker for a video; the choice comes back to onActivityResult under requestCode. */
    public void startRequest(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), requestCode);
    }
}
