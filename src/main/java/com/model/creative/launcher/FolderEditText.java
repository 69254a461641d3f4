package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

public class FolderEditText extends EditText {
    private Activity activity;
    private Folder mFolder;

    public FolderEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Keeps the keyboard always visible while the name is edited. It also records the activity
     * so the mode can be undone on blur.
     */
    public final void showSoftInputFromWindow(Launcher activity) {
        this.activity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public FolderEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Hides the keyboard. This only runs once showSoftInputFromWindow has set the activity.
        if (!focused && this.activity != null) {
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back ends folder name editing before the IME handles it, and the event is still passed
        // on. setFolder must have been called first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.mFolder.doneEditingFolderName();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setFolder(Folder folder) {
        this.mFolder = folder;
    }
}
