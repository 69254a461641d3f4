package com.example.search;

import app.frame.ClickHandler;
import purchase.PurchaseDialogFactory;
import search.RecentAppsAdapter;
import searchresult.ListItem;
import searchlist.PositionedHolder;
import searchlist.SearchListAdapter;
import website.WebsiteItem;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.UiTaskRunnable;
import common.SearchPageHolder;

import app.search.ui.EngineChangeListener;
import app.search.ui.SearchViews;
import app.task.TaskRunner;


import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;

import com.model.creative.launcher.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * The launcher's search page: the query box with the search engine's icon (a tap on it opens the
 * engine choice), and under it the cards the user keeps, in the user's order. The card-manage
 * button opens CardManager, which hands the new card list back for request 1.
 */
public class SearchActivity extends Activity {

    /** Engine keys as EngineChangeListener stores them, with the address a query is appended to. */
    static final String[][] ENGINES = {
            {"google", "https://www.google.com/search?q="},
            {"bing", "https://www.bing.com/search?q="},
            {"yahoo", "https://search.yahoo.com/search?p="},
            {"yadex", "https://yandex.com/search/?text="},
            {"duckduckgo", "https://duckduckgo.com/?q="},
            {"baidu", "https://www.baidu.com/s?wd="}};
    static final int[] ENGINE_ICONS = {R.drawable.google, R.drawable.bing, R.drawable.yahoo, R.drawable.yandex,
            R.drawable.duckduckgo, R.drawable.baidu};
    static final int[] ENGINE_BUTTONS = {R.id.googleRB, R.id.bingRB, R.id.yahooRB, R.id.yandexRB,
            R.id.duckduckgoRB, R.id.baiduRB};

    /** The card keys, in their first order; each names the layout that shows it. */
    static final String[] CARDS = {"recent_apps", "top_sites", "hot_word", "taboola_news_layout"};

    /** The apps the search page lists as recent, handed over by the launcher. */
    public static ArrayList<ComponentName> recentApps = new ArrayList<>();
    /** How the next page opens: with the keyboard up, and with the slide-in animation. */
    static boolean openWithKeyboard;
    static boolean openAnimated;
    /** Splits a query into the words that an app's name must all hold to stay listed. */
    public static final Pattern QUERY_PATTERN = Pattern.compile("\\s+");
    public final TopSitesSection topSitesSection = new TopSitesSection();
    public ArrayList<WebsiteItem> topSites = new ArrayList<>();
    public TopSitesAdapter topSitesAdapter;

    /** The top sites card. */
    public static final class TopSitesSection {
        public View container;
        public SearchActivity activity;
    }

    /** The top sites, each a title and an address that a tap opens (ClickHandler kind 2). */
    public final class TopSitesAdapter extends SearchListAdapter {
        public ArrayList<WebsiteItem> items = new ArrayList<>();

        TopSitesAdapter() {
            super(topSitesSection);
        }

        @Override
        public PositionedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView site = new TextView(parent.getContext());
            site.setPadding(24, 16, 24, 16);
            return new PositionedHolder(site);
        }

        @Override
        public void onBindViewHolder(PositionedHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).title);
            holder.itemView.setOnClickListener(new ClickHandler(this, holder, 2));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public SharedPreferences enginePreferences;
    public ImageView engineIcon;
    public RadioGroup engineGroup;
    public SearchViews views;
    public ArrayList<String> selectedCards;
    public Context analyticsContext;
    /** The launcher's apps that the query finds; a tap opens one (ItemClickListener code 2). */
    public RecyclerView resultsList;
    public RecentAppsAdapter resultsAdapter;
    /** The words the hot word card shows; a tap searches one. */
    public ArrayList<String> hotWords = new ArrayList<>();

    /** Sets how the next search page opens; starts nothing. */
    public static void prepareSearchPage(Launcher launcher, boolean showKeyboard, boolean animated) {
        openWithKeyboard = showKeyboard;
        openAnimated = animated;
    }

    /** Opens the search page over the launcher. */
    public static void startSearch(Launcher launcher, boolean showKeyboard, boolean animated) {
        prepareSearchPage(launcher, showKeyboard, animated);
        launcher.startActivity(new Intent(launcher, SearchActivity.class));
        if (!animated) {
            launcher.overridePendingTransition(0, 0);
        }
    }

    /** The string resource of a card's title, or 0 for an unknown key. */
    static int cardTitle(String key) {
        switch (key) {
            case "recent_apps": return R.string.search_card_recent_apps;
            case "top_sites": return R.string.search_card_top_sites;
            case "hot_word": return R.string.search_card_hot_words;
            case "taboola_news_layout": return R.string.search_card_news;
            default: return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsContext = getApplicationContext();
        setContentView(R.layout.search);
        findViewById(R.id.search_close).setOnClickListener(new app.actions.DispatchClickListener(this, 15));
        views = new SearchViews(findViewById(R.id.main_layer_1));
        engineIcon = views.leftIcon;
        engineGroup = findViewById(R.id.engine_group);
        enginePreferences = getSharedPreferences("engine_style", 0);
        int engine = engineIndex();
        engineIcon.setImageResource(ENGINE_ICONS[engine]);
        engineGroup.check(ENGINE_BUTTONS[engine]);
        engineGroup.setOnCheckedChangeListener(new EngineChangeListener(this));
        engineIcon.setOnClickListener(v -> engineGroup.setVisibility(
                engineGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        views.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        views.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                views.searchInput.post(new UiTaskRunnable(SearchActivity.this, 20));
                views.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        views.clearButton.setOnClickListener(new app.screens.ActionClickListener(this, 6));
        resultsList = findViewById(R.id.search_results);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsList.setAdapter(resultsAdapter = new RecentAppsAdapter(this));
        views.middleIcon.setOnClickListener(v -> search(views.searchInput.getText().toString()));
        views.rightIcon.setOnClickListener(v -> startActivityForResult(
                new Intent(this, CardManager.class).putStringArrayListExtra("list", selectedCards), 1));
        String saved = getSharedPreferences("search_cards", 0).getString("cards", TextUtils.join(",", CARDS));
        selectedCards = new ArrayList<>(saved.isEmpty() ? new ArrayList<>() : Arrays.asList(saved.split(",")));
        showCards();
        if (openWithKeyboard) {
            views.searchInput.requestFocus();
        }
        if (getIntent().getBooleanExtra("GUIDE_TO_SHOW_SEARCH", false)) {
            // Opened by the first-run tutorial: the page shows briefly, then the tutorial goes on.
            views.root.postDelayed(new TaskRunner(this, 14), 1500);
        }
    }

    /** The stored engine's place in ENGINES; Google when none or an unknown one is stored. */
    int engineIndex() {
        String key = enginePreferences.getString("engine_style", "google");
        for (int i = 0; i < ENGINES.length; i++) {
            if (ENGINES[i][0].equals(key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Lists only the recent apps whose names hold every word of the query, and under the query box
     * the launcher's apps, hidden ones aside, whose names hold them all (none for an empty query).
     */
    public void updateResults() {
        LinearLayout row = views.container.findViewById(R.id.recent_apps_row);
        String query = views.searchInput.getText().toString().trim().toLowerCase();
        String[] words = QUERY_PATTERN.split(query);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            TextView app = (TextView) row.getChildAt(i);
            app.setVisibility(matches(app.getText(), words) ? View.VISIBLE : View.GONE);
        }
        resultsAdapter.items.clear();
        for (AppInfo app : LauncherAppState.getInstance(this).getModel().mBgAllAppsList.shownApps(this)) {
            if (!query.isEmpty() && matches(app.title, words)) {
                ListItem item = new ListItem();
                item.title = app.title;
                item.intent = app.getIntent();
                resultsAdapter.items.add(item);
            }
        }
        resultsAdapter.notifyDataSetChanged();
        resultsList.setVisibility(resultsAdapter.items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static boolean matches(CharSequence name, String[] words) {
        boolean match = true;
        for (String word : words) {
            match &= String.valueOf(name).toLowerCase().contains(word);
        }
        return match;
    }

    /** Gives the top sites card its list, filled from TopSites.txt once the card shows. */
    void showTopSites(View card) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(topSitesAdapter = new TopSitesAdapter());
        ((ViewGroup) card).addView(list);
        topSitesSection.container = card;
        topSitesSection.activity = this;
        // The sites start as the list shipped with the app.
        if (FileUtil.getFile(this, "TopSites.txt") == null) {
            FileUtil.writeFile(this, "TopSites.txt", getString(R.string.search_default_top_sites));
        }
        card.post(new UiTaskRunnable(new SearchPageHolder(this), 21));
    }

    /** Shows the query's results from the chosen engine in the browser; an empty query does nothing. */
    public void search(String query) {
        if (query.trim().isEmpty()) {
            return;
        }
        // The searches made here become the hot words, the latest first.
        File saved = FileUtil.getFile(this, "HotWord.txt");
        ArrayList<String> words = PurchaseDialogFactory.parseHotWords(saved == null ? "" : FileUtil.readFile(saved));
        words.remove(query.trim());
        words.add(0, query.trim());
        FileUtil.writeFile(this, "HotWord.txt", TextUtils.join("\n", words.subList(0, Math.min(10, words.size()))));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ENGINES[engineIndex()][1] + Uri.encode(query.trim())));
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Fills the page with the kept cards, in order. */
    void showCards() {
        views.container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String key : selectedCards) {
            int layout = getResources().getIdentifier(key, "layout", getPackageName());
            if (cardTitle(key) == 0 || layout == 0) {
                continue;
            }
            View card = inflater.inflate(layout, views.container, false);
            ((TextView) card.findViewById(R.id.card_title)).setText(cardTitle(key));
            if (key.equals("top_sites")) {
                showTopSites(card);
            }
            if (key.equals("recent_apps")) {
                showRecentApps(card.findViewById(R.id.recent_apps_row));
            }
            views.container.addView(card);
            if (key.equals("hot_word")) {
                views.hotWordLayout = card;
                card.post(new TaskRunner(new HotWordLoad(this, this), 13));
            }
        }
    }

    /** Lists the hot words on their card, each a tap away from its search, with a ripple on touch. */
    public void showHotWords() {
        ViewGroup card = (ViewGroup) views.hotWordLayout;
        while (card.getChildCount() > 1) {
            card.removeViewAt(1);
        }
        for (String word : hotWords) {
            TextView item = new TextView(this);
            item.setText(word);
            item.setPadding(0, 12, 0, 12);
            item.setOnClickListener(v -> search(word));
            com.example.search.view.RippleView ripple = new com.example.search.view.RippleView(this, null);
            ripple.addView(item);
            card.addView(ripple);
        }
    }

    private void showRecentApps(LinearLayout row) {
        PackageManager pm = getPackageManager();
        for (ComponentName app : recentApps) {
            try {
                ActivityInfo info = pm.getActivityInfo(app, 0);
                TextView icon = (TextView) LayoutInflater.from(this).inflate(R.layout.recent_app_item, row, false);
                icon.setText(info.loadLabel(pm));
                icon.setCompoundDrawablesWithIntrinsicBounds(null, info.loadIcon(pm), null, null);
                icon.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                row.addView(icon, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            } catch (PackageManager.NameNotFoundException gone) {
                // uninstalled since: not shown
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("list")) {
            selectedCards = data.getStringArrayListExtra("list");
            getSharedPreferences("search_cards", 0).edit().putString("cards", TextUtils.join(",", selectedCards)).apply();
            showCards();
        }
    }
}
