package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/** Stand-in for the ironSource SDK's test-suite screen (not served): a container and the web view it shows. */
public class TestSuiteActivity extends Activity {
    /** The test suite's web view and the placeholder shown while it is away. */
    public static class WebViewWrapper {
        public View webView;
        public View placeholder;

        /** Tells the web view it is attached again. */
        public void b() {
        }

        public View c() {
            return webView;
        }

        public View d() {
            return placeholder;
        }
    }

    public RelativeLayout mContainer;
    public final WebViewWrapper mWebViewWrapper = new WebViewWrapper();

    public RelativeLayout getContainer() {
        return mContainer;
    }
}
