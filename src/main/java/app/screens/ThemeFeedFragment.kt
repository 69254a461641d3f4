/*
 * Shows a single-tab pager holding a theme feed view and listens for theme install and uninstall
 * broadcasts while its view exists. onCreate requests the config, onCreateView builds the feed,
 * loads it and registers the receiver, and onDestroyView unregisters it. The action button opens
 * theme search.
 */
package app.screens

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welrovan.theme.store.config.ThemeConfigService
import com.welrovan.theme.store.fragment.ThemeRevReceiver
import com.welrovan.theme.store.view.ThemeFeedView
import databinding.ThemeStoreTabsBinding
import theme.store.ui.ThemeFeedPagerAdapter

class ThemeFeedFragment : BaseFragment() {
    lateinit var binding: ThemeStoreTabsBinding
    lateinit var themeFeedView: ThemeFeedView
    /**
     * Set in onCreateView. If the view was never created, reading it in onDestroyView throws, and the
     * catch there absorbs that.
     */
    lateinit var receiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeConfigService.requestConfig(context)
        // Clearing the window background removes the drawable drawn behind the fragment's views.
        activity?.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, 2131559062, container, false)
        // The feed starts loading before it is handed to the pager adapter as its only page.
        themeFeedView = ThemeFeedView(context!!, null)
        binding.tabs.addTab(0, getString(2131953529), ThemeFeedTabListener())
        binding.tabs.setCurrentTab(0)
        binding.tabs.bindViewPager(binding.viewPager)
        themeFeedView.load()

        val views = ArrayList<ThemeFeedView>()
        views.add(themeFeedView)
        binding.viewPager.adapter = ThemeFeedPagerAdapter(views)

        receiver = ThemeRevReceiver(this)
        val ctx = context
        // Registration is skipped when there is no context, so unregistering later can throw,
        // which the catch in onDestroyView absorbs.
        if (ctx != null) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            ctx.registerReceiver(receiver, IntentFilter("com.welrovan.themeaction_uninstalled_theme"), 4)
            ctx.registerReceiver(receiver, IntentFilter("com.welrovan.themeaction_installed_theme"), 4)
        }

        binding.progressBar.visibility = View.GONE
        binding.actionButton.setOnClickListener(ActionClickListener(this, 0))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from unregistering is dropped, so tearing down the view does not fail
        // here.
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }
}
