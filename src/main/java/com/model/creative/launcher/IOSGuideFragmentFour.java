package com.model.creative.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

/** The last page of the first-run guide: skipping it leaves the guide (Launcher$3$1 kind 2). */
public class IOSGuideFragmentFour extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button skip = new Button(inflater.getContext());
        skip.setText(R.string.guide_skip);
        skip.setOnClickListener(new Launcher$3$1(this, 2));
        return skip;
    }
}
