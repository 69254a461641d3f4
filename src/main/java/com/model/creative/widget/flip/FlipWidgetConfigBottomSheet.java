/*
 * Keeps pages in two lists: applied holds what refresh read from the "flip_widget" preferences
 * under "pages_" plus the widget id, stored as one comma-joined string, and edited is the working
 * copy that the rows show and the edit dialog changes. showPages rebuilds every row from edited,
 * so each edit calls it again. readConfig copies edited, and applyConfig writes a list back joined
 * by commas. The constructor ends with refresh, so the sheet opens on the saved pages.
 */
package com.model.creative.widget.flip;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.FlipWidgetConfigLayoutBinding;

import app.screens.ActionClickListener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The flip widget's settings sheet: the pages of one widget (edited), saved as the widget's config in
 * SharedPreferences; refresh shows the saved config in the sheet again. A tap on a page edits it (an
 * emptied one goes), the last row adds one, and its OK button saves them (ActionClickListener2 kind 3).
 */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialog {
    public final int widgetId;
    /**
     * The working list; the rows and the dialog read and change only this one.
     */
    public final ArrayList<String> edited = new ArrayList<>();
    /**
     * The pages last loaded from preferences; only refresh changes it.
     */
    public final ArrayList<String> applied = new ArrayList<>();
    public final FlipWidgetConfigLayoutBinding binding;

    public FlipWidgetConfigBottomSheet(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.flip_widget_config_layout, null, false);
        // The apply button reaches this sheet through FlipWidgetConfigHolder.
        binding.applyButton.setOnClickListener(new ActionClickListener2(new FlipWidgetConfigHolder(this), 3));
        setContentView(binding.getRoot());
        // Must follow the inflate, because refresh ends in showPages, which uses binding.
        refresh(this);
    }

    /** The rows of the pages being edited, then the row that adds one. */
    void showPages() {
        binding.pages.removeAllViews();
        // The loop runs one past the end, and that extra index inflates the add row: two pages
        // give item rows 0 and 1 and the add row at 2.
        for (int i = 0; i <= edited.size(); i++) {
            int index = i;
            TextView row = (TextView) DataBindingUtil.inflate(getLayoutInflater(),
                    i < edited.size() ? R.layout.flip_widget_config_item : R.layout.flip_widget_add, binding.pages, true).getRoot();
            if (i < edited.size()) row.setText(edited.get(i));
            // The add row passes edited.size(), so editPage treats it as a new page.
            row.setOnClickListener(v -> editPage(index));
        }
    }

    void editPage(int index) {
        EditText input = (EditText) DataBindingUtil.inflate(getLayoutInflater(), R.layout.flip_widget_item_edit_layout, null, false).getRoot();
        // The add row starts with empty text.
        input.setText(index < edited.size() ? edited.get(index) : "");
        new AlertDialog.Builder(getContext()).setView(input).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            String text = input.getText().toString().trim();
            // Removing and then inserting at the same index replaces the page in place; empty text
            // after trimming removes it. On the add row nothing is removed, non-empty text is
            // appended at the end, and empty text changes nothing.
            if (index < edited.size()) edited.remove(index);
            if (!text.isEmpty()) edited.add(index, text);
            showPages();
        }).show();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("flip_widget", Context.MODE_PRIVATE);
    }

    public static List<String> readConfig(FlipWidgetConfigBottomSheet sheet) {
        return new ArrayList<>(sheet.edited);
    }

    public static void applyConfig(FlipWidgetConfigBottomSheet sheet, List<String> config) {
        // Pages are joined with commas, so a page whose text holds a comma reads back as two pages
        // on the next refresh.
        prefs(sheet.getContext()).edit().putString("pages_" + sheet.widgetId, TextUtils.join(",", config)).apply();
    }

    public static void refresh(FlipWidgetConfigBottomSheet sheet) {
        String pages = prefs(sheet.getContext()).getString("pages_" + sheet.widgetId, "");
        sheet.applied.clear();
        // "".split(",") gives one empty string, which would show as an empty page row, so a
        // missing value yields no pages.
        if (!pages.isEmpty()) {
            sheet.applied.addAll(Arrays.asList(pages.split(",")));
        }
        sheet.edited.clear();
        // edited is reset to the saved pages, so unsaved edits are dropped.
        sheet.edited.addAll(sheet.applied);
        sheet.showPages();
    }
}
