package panel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import com.model.creative.launcher.DialogActionListener;
import com.model.creative.launcher.R;

import common.ViewUtil;

/**
 * The control centre's Bluetooth button. It opens the Bluetooth settings; from Android 12 on it first asks
 * for the nearby-devices permission (DialogActionListener kind 4).
 */
public class BluetoothToggle extends ImageView {
    public final Context context;

    public BluetoothToggle(Context context) {
        super(context);
        this.context = context;
        setImageResource(R.drawable.ic_circle_24dp);
        setContentDescription(context.getString(R.string.bluetooth));
        setOnClickListener(v -> onTap());
    }

    void onTap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            // In the control centre (a service's overlay) no permission can be asked: App info is where it is granted.
            boolean asks = context instanceof android.app.Activity;
            AlertDialog dialog = new AlertDialog.Builder(context).setMessage(asks ? R.string.bluetooth_permission : R.string.bluetooth_permission_app_info)
                    .setPositiveButton(asks ? android.R.string.ok : R.string.action_app_info,
                            new DialogActionListener(asks ? this : new PanelCallback(getParent()), asks ? 4 : 3))
                    .setNegativeButton(android.R.string.cancel, null).create();
            if (!asks) {
                dialog.getWindow().setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
            dialog.show();
        } else {
            ViewUtil.launchActivity(context, new android.content.Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }
}
