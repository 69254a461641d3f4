package panel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import com.model.creative.launcher.DialogActionListener;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import common.ViewUtil;

/**
 * The control centre's Bluetooth button. It opens the Bluetooth settings; from Android 12 on it first asks
 * for the nearby-devices permission (DialogActionListener kind 4).
 */
public class BluetoothToggle extends ImageView {
    /** The launcher's intent extra that has it show the permission dialog in the panel's place. */
    public static final String EXTRA_ASK_PERMISSION = "bluetooth_permission";
    public final Context context;

    public BluetoothToggle(Context context) {
        super(context);
        this.context = context;
        setImageResource(R.drawable.cc_button_bluetooth);
        setContentDescription(context.getString(R.string.bluetooth));
        setOnClickListener(v -> onTap());
    }

    void onTap() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            if (!(context instanceof Activity)) {
                // The panel is a service's overlay, where no permission can be asked: "Allow" closes the panel and the
                // launcher asks for it; App info (DialogActionListener kind 3) is where it is granted by hand.
                AlertDialog dialog = new AlertDialog.Builder(context).setMessage(R.string.bluetooth_permission_app_info)
                        .setPositiveButton(R.string.action_app_info, new DialogActionListener(new PanelHolder(getParent()), 3))
                        .setNeutralButton(R.string.setting_allow, (d, which) -> {
                            ((ControlCenterPanel) getParent()).collapse();
                            context.startActivity(new Intent(context, Launcher.class).putExtra(EXTRA_ASK_PERMISSION, true)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        })
                        .setNegativeButton(android.R.string.cancel, null).create();
                dialog.getWindow().setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                dialog.show();
                return;
            }
            new AlertDialog.Builder(context).setMessage(R.string.bluetooth_permission)
                    .setPositiveButton(android.R.string.ok, new DialogActionListener(this, 4))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else {
            ViewUtil.launchActivity(context, new android.content.Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }
}
