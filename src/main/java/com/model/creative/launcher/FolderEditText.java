package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class FolderEditText extends EditText {
    private Activity activity;
    private Folder mFolder;

    public FolderEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Soft input mode 5 keeps the keyboard always visible while the name is edited. It also
     * records the activity so the mode can be undone on blur.
     */
    public final void showSoftInputFromWindow(Launcher activity) {
        this.activity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        activity.getWindow().setSoftInputMode(5);
    }

    public FolderEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onFocusChanged(boolean focused, int i, Rect previouslyFocusedRect) {
        // Mode 3 hides the keyboard. This only runs once showSoftInputFromWindow has set the
        // activity.
        if (!focused && this.activity != null) {
            this.activity.getWindow().setSoftInputMode(3);
        }
        super.onFocusChanged(focused, i, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Keycode 4 is Back. It ends folder name editing before the IME handles it, and the event
        // is still passed on. setFolder must have been called first.
        if (event.getKeyCode() == 4) {
            this.mFolder.doneEditingFolderName();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setFolder(Folder folder) {
        this.mFolder = folder;
    }
}
