package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Lookups of the launchable activities that the package manager knows. */
public class AllAppsList {

    /** The launchable activities of one package. */
    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(main, 0);
    }
}
