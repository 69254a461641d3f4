/*
 * Handles clicks for several unrelated screens, chosen by action. It can remove the add-icon tip,
 * return an app selection from ABCChoseAppsActivity, close a guide or terms activity, open the
 * prime features settings, or dismiss a tips dialog. In the selection case, the request type
 * decides whether the choice goes back as a string, a JSON string or a parcelable list. The
 * activity then finishes, unless a selection that is too small stops it first.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Shared click listener. The action fixes the owner's type: WorkspaceTipsRunnable, ABCChoseAppsActivity,
 * IOSGuideFragmentFour, LauncherLoadingTermsView, LauncherSetting or ParallelSpaceTipsDialog.
 */
final class Launcher$3$1 implements View.OnClickListener {
    public final int action;
    final Object owner;

    public Launcher$3$1(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                WorkspaceTipsRunnable task = (WorkspaceTipsRunnable)this.owner;
                // The tip is removed only when it sits in a ShortcutAndWidgetContainer. Otherwise
                // the click does nothing. It took no cells, so it leaves those of the icons under it taken.
                if(Launcher.getAddIconTipView(task.launcher).getParent() != null && (Launcher.getAddIconTipView(task.launcher).getParent() instanceof ShortcutAndWidgetContainer)) {
                    ((ShortcutAndWidgetContainer) Launcher.getAddIconTipView(task.launcher).getParent()).removeView(Launcher.getAddIconTipView(task.launcher));
                }

                return;
            }
            case 1: {
                ABCChoseAppsActivity activity = (ABCChoseAppsActivity)this.owner;
                // Request types 68 and 71 return a string and 33 and 69 a JSON string. Any type
                // not listed finishes without this listener setting a result.
                switch(ABCChoseAppsActivity.getRequestType(activity)) {
                    case 68:
                    case 71: {
                        activity.returnAppsStr();
                        break;
                    }
                    case 33:
                    case 69: {
                        activity.returnAppsJsonString();
                        break;
                    }
                    case 34:
                    case 35:
                    case 36: {
                        // At least two apps have to be chosen.
                        ArrayList<ComponentName> selectApps = activity.mSelectApps;
                        if(selectApps == null || selectApps.size() < 2) {
                            // Shows a short toast (duration 0) and returns before finish, so the
                            // user can keep picking.
                            Toast.makeText(activity, 2131952688, 0).show();
                            return;
                        }

                        if(activity.mSelectApps == null) {
                            activity.setResult(0);
                        }
                        else {
                            // The chosen components go back under intent_key_apps with RESULT_OK
                            // (-1).
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("intent_key_apps", activity.mSelectApps);
                            activity.setResult(-1, intent);
                        }

                        break;
                    }
                    case 72: {
                        ArrayList<ComponentName> selectApps = activity.mSelectApps;
                        // For this type one app is enough. An empty or null selection returns
                        // without finishing and without any message.
                        if(selectApps == null || selectApps.size() < 1) {
                            return;
                        }

                        if(activity.mSelectApps == null) {
                            activity.setResult(0);
                        }
                        else {
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("intent_key_apps", activity.mSelectApps);
                            activity.setResult(-1, intent);
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }

                activity.finish();
                return;
            }
            case 2: {
                Fragment fragment = (IOSGuideFragmentFour)this.owner;
                // Result code 0 is RESULT_CANCELED, set on the hosting activity before it
                // finishes.
                fragment.getActivity().setResult(0);
                fragment.getActivity().finish();
                return;
            }
            case 3: {
                // Finishes the activity that hosts the terms view.
                LauncherLoadingTermsView.getActivity(((LauncherLoadingTermsView)this.owner)).finish();
                return;
            }
            case 4: {
                // Opens the prime features screen from the settings activity passed as owner.
                ABCPrimeFeaturesPrefActivity.startActivity(((LauncherSetting)this.owner));
                return;
            }
            default: {
                ParallelSpaceTipsDialog dialog = (ParallelSpaceTipsDialog)this.owner;
                // Dismisses the dialog held by the listener's ParallelSpaceTipsListener only when a listener is
                // set.
                if(ParallelSpaceTipsDialog.getListener(dialog) != null) {
                    ((ParallelSpaceTipsDialog)((ParallelSpaceTipsListener)ParallelSpaceTipsDialog.getListener(dialog)).dialog).dismiss();
                }

                return;
            }
        }
    }
}
