/*
 * Builds a dialog from a white rounded vertical panel whose last child is a right-aligned button
 * row; the setters insert views above that row and return this for chaining.
 */
package com.model.creative.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The launcher's own dialog: a title, a message, a view of its own, and buttons that call their listeners. */
public class MaterialDialog extends Dialog {

    final LinearLayout mContent;
    final LinearLayout mButtons;

    public MaterialDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels: at density 2 this gives 40px on three sides and 20px at the bottom.
        int pad = (int) (20 * density);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        mContent.setBackground(background);
        mButtons = new LinearLayout(context);
        mButtons.setGravity(Gravity.END);
        // Added before any other child, so getChildCount() - 1 below is the row's index and new
        // views land just above it.
        mContent.addView(mButtons);
        setContentView(mContent);
    }

    public MaterialDialog setTitle(String title) {
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setTextSize(20);
        view.setTextColor(Color.BLACK);
        // After setTitle and then setMessage, the panel holds title, message, button row; calling
        // setTitle again adds a second title rather than replacing the first.
        mContent.addView(view, mContent.getChildCount() - 1);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        TextView view = new TextView(getContext());
        view.setText(message);
        view.setTextColor(Color.DKGRAY);
        mContent.addView(view, mContent.getChildCount() - 1);
        return this;
    }

    public MaterialDialog setView(View view) {
        mContent.addView(view, mContent.getChildCount() - 1);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(android.R.id.button1, text, listener);
    }

    /**
     * Resolves text as a string resource id, then hands it to the String overload.
     */
    public MaterialDialog setPositiveButton(int text, View.OnClickListener listener) {
        return setPositiveButton(getContext().getString(text), listener);
    }

    /** Replaces the dialog's white rounded background. */
    public void setBackground(android.graphics.drawable.Drawable background) {
        mContent.setBackground(background);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(android.R.id.button2, text, listener);
    }

    /**
     * Each call adds a new button; nothing here dismisses the dialog on a click, so only the
     * listener runs.
     */
    private MaterialDialog addButton(int id, String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        // Inserting at index 0 puts later buttons to the left: calling positive and then negative
        // shows negative, then positive, at the right edge.
        mButtons.addView(button, 0);
        return this;
    }
}
