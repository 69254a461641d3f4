/*
 * Robolectric tests that follow the launcher's search from the home screen into SearchActivity.
 * They start Launcher, act on it, and take the intent it starts. Two tests build a SearchActivity
 * from that intent and check what the page shows: the recent-apps row, the filtered results, the
 * hot words and the top sites. The other test checks the persistent desktop search bar: a tap
 * starts search and a long press leads to the notification listener settings.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's search entry. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSearchTest {

    @Test
    public void searchEntryOpensThePageWithTheAppsStartedLately() {
        // The apps are installed before the Launcher is built, so its first workspace page already
        // holds shortcuts; the first child is then taken as the app to start.
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TextView contacts = (TextView) ((CellLayout) launcher.mWorkspace.getPageAt(0)).getShortcutsAndWidgets().getChildAt(0);
        // Starting the app through its shortcut is what later fills the search page's recent-apps
        // row, which must then hold exactly this one entry with the same label.
        contacts.performClick();
        launcher.onSearchRequested();
        // Robolectric records started activities rather than opening them, so the intent is taken
        // here and replayed into SearchActivity below, so the page gets exactly what the launcher
        // sent.
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // The recent-apps row is found inside the first child of the page's container.
        LinearLayout recent = page.views.container.getChildAt(0).findViewById(R.id.recent_apps_row);
        assertEquals(1, recent.getChildCount());
        assertEquals(contacts.getText().toString(), ((TextView) recent.getChildAt(0)).getText().toString());
    }

    /** The desktop search bar of the setting "pref_persistent_search_bar": a tap opens search, a long press (LauncherLongClickListener) asks for notification access. */
    @Test
    public void theDesktopSearchBarOpensSearchAndItsLongPressAsksForNotificationAccess() {
        // Written straight to the default preferences before the Launcher is built, so the setup
        // creates mDesktopSearchBar.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_persistent_search_bar", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.mDesktopSearchBar.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.mDesktopSearchBar.performLongClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so any work the positive click posted has run before the
        // started intent and the dialog's state are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        org.junit.Assert.assertFalse(dialog.isShowing());
    }

    @Test
    public void theQueryFindsTheLaunchersAppsAndASearchComesBackAsAHotWordBesideTheTopSites() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.onSearchRequested();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // The query "CAL" must match two of the installed apps, as the count of 2 checks; idling
        // lets the filtered results reach the adapter.
        page.views.searchInput.setText("CAL");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = page.resultsList;
        assertEquals(2, results.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out, so the first result
        // can only be clicked after this.
        results.measure(0, 0);
        results.layout(0, 0, 480, 800);
        results.getChildAt(0).performClick();
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getPackageName().startsWith("com.example.cal"));

        page.views.searchInput.setText("red fox");
        // Submitting with IME_ACTION_SEARCH keeps the query, so a second page built from the same
        // intent lists it among its hot words.
        page.views.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ((ViewGroup) again.views.hotWordLayout).getChildAt(1)).getChildAt(0).performClick();
        // The clicked hot word starts a web search whose query has its space encoded as %20.
        assertEquals("https://www.google.com/search?q=red%20fox", shadowOf(again).getNextStartedActivity().getDataString());
        // The top-sites list is the second child of its section's container and, like the results
        // list, needs layout before a site can be clicked.
        RecyclerView sites = (RecyclerView) ((ViewGroup) again.topSitesSection.container).getChildAt(1);
        sites.measure(0, 0);
        sites.layout(0, 0, 480, 200);
        sites.getChildAt(0).performClick();
        assertEquals("https://www.wikipedia.org", shadowOf(again).getNextStartedActivity().getDataString());
    }
}
