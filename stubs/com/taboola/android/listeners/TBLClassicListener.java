/* Stand-in for the Taboola news SDK's listener (an ad service, not served): every callback does nothing. */
package com.taboola.android.listeners;

public class TBLClassicListener {
    public void onAdReceiveFail(String error) {
    }

    public void onAdReceiveSuccess() {
    }

    public void onEvent(int actionType, String data) {
    }

    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) {
        return true;
    }

    public void onResize(int height) {
    }

    public void onTaboolaWidgetOnTop() {
    }

    public void onUpdateContentCompleted() {
    }
}
