package com.model.creative.widget.flip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The flip widget's settings sheet: the pages of one widget (edited), saved as the widget's config in
 * SharedPreferences; refresh shows the saved config in the sheet again.
 */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialog {
    public final int widgetId;
    public final ArrayList<String> edited = new ArrayList<>();
    public final ArrayList<String> applied = new ArrayList<>();

    public FlipWidgetConfigBottomSheet(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("flip_widget", Context.MODE_PRIVATE);
    }

    public static List<String> readConfig(FlipWidgetConfigBottomSheet sheet) {
        return new ArrayList<>(sheet.edited);
    }

    public static void applyConfig(FlipWidgetConfigBottomSheet sheet, List<String> config) {
        prefs(sheet.getContext()).edit().putString("pages_" + sheet.widgetId, TextUtils.join(",", config)).apply();
    }

    public static void refresh(FlipWidgetConfigBottomSheet sheet) {
        String pages = prefs(sheet.getContext()).getString("pages_" + sheet.widgetId, "");
        sheet.applied.clear();
        if (!pages.isEmpty()) {
            sheet.applied.addAll(Arrays.asList(pages.split(",")));
        }
        sheet.edited.clear();
        sheet.edited.addAll(sheet.applied);
    }
}
