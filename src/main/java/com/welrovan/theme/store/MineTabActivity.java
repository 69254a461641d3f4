package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** The store's "mine" screen: its tabs (tabList) and the one shown (currentTab). */
public class MineTabActivity extends AppCompatActivity {
    public final List<String> tabList = new ArrayList<>();
    public String currentTab;

    /** Shows the tab at index; an index outside the list changes nothing. */
    public void switchTab(int index) {
        if (index >= 0 && index < tabList.size()) {
            currentTab = tabList.get(index);
        }
    }
}
