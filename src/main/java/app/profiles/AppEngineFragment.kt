/*
 * Shows the installed apps in a swipe-to-refresh list, with a search bar that filters them and a
 * menu that sets one power profile on every app. loadData turns on the spinner and fetches the
 * apps in a coroutine. Back on the UI thread it installs a new adapter with an enter animation,
 * collapses the FAB menu, hides the profiles FAB and stops the spinner. onCreateView wires the
 * search bar, the refresh gesture and the FAB, and posts a first full load. A confirmed search
 * sets pendingLoad, so closing the bar restores the full list. Menu choices run applyProfileToAll
 * off the UI thread.
 */
package app.profiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.boost.AppInfo
import app.helper.FabAnimator
import app.helper.InstalledAppsLoader
import app.resources.ids.AppResourceIds
import app.ui.AppListAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.mancj.materialsearchbar.MaterialSearchBar
import com.torbetec.helixengine.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppEngineFragment : Fragment(), MaterialSearchBar.OnSearchActionListener {

    /**
     * Set in onCreateView. Every method here that touches views reads it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    /**
     * Kept so that background work can post back with runOnUiThread.
     */
    lateinit var fragmentActivity: FragmentActivity
    /**
     * True only between a confirmed search and the search bar closing, so closing the bar without
     * a search does not reload.
     */
    private var pendingLoad: Boolean = false

    companion object {
        /**
         * Takes the views and activity as arguments instead of reading fragment state, so it can
         * run from the companion.
         */
        fun loadData(rootView: View, fragmentActivity: FragmentActivity, filterText: String, context: Context) {
            rootView.findViewById<SwipeRefreshLayout>(AppResourceIds.swiperefresh).isRefreshing = true
            // GlobalScope is not tied to the fragment's lifecycle, so the query keeps running
            // after the view is destroyed.
            GlobalScope.launch {
                val appsLoader = InstalledAppsLoader(context)
                val list = appsLoader.searchApps(filterText)
                // Views may only be changed on the UI thread, so the loaded list is posted back.
                fragmentActivity.runOnUiThread {
                    // The animation is set and scheduled before the adapter is replaced, so that
                    // the new rows play it on the next layout.
                    rootView.findViewById<RecyclerView>(AppResourceIds.recycler_view).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_enter_anim)
                    rootView.findViewById<RecyclerView>(AppResourceIds.recycler_view).scheduleLayoutAnimation()
                    // A new adapter is built on each load and replaces the old list.
                    rootView.findViewById<RecyclerView>(AppResourceIds.recycler_view).adapter = AppListAdapter(context, fragmentActivity, list, rootView)
                    // The FAB menu is collapsed only when battery_fab is currently shown.
                    if (rootView.findViewById<FloatingActionButton>(AppResourceIds.battery_fab).isShown) {
                        FabAnimator.instance.collapseMenu(rootView, context)
                    }
                    rootView.findViewById<FloatingActionButton>(AppResourceIds.profiles_fab).hide()
                    rootView.findViewById<SwipeRefreshLayout>(AppResourceIds.swiperefresh).isRefreshing = false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_app_engine, container, false)
        // Throws if the fragment is not attached to an activity. It is attached while onCreateView
        // runs.
        fragmentActivity = activity!!
        requireActivity().findViewById<MaterialToolbar>(AppResourceIds.toolbar).elevation = 0f
        requireActivity().findViewById<MaterialSearchBar>(AppResourceIds.searchBar).setOnSearchActionListener(this)
        requireActivity().findViewById<MaterialSearchBar>(AppResourceIds.searchBar).visibility = View.VISIBLE
        requireActivity().findViewById<MaterialSearchBar>(AppResourceIds.searchBar).inflateMenu(R.menu.app_engine_menu)
        // Menu clicks are routed to onMenuItemClicked.
        requireActivity().findViewById<MaterialSearchBar>(AppResourceIds.searchBar).menu.setOnMenuItemClickListener { item -> onMenuItemClicked(item) }
        rootView.findViewById<RecyclerView>(AppResourceIds.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<SwipeRefreshLayout>(AppResourceIds.swiperefresh).setOnRefreshListener {
            loadData(rootView, activity!!, "", context!!)
        }
        // The first load is posted to run after the view is attached, not during inflation.
        rootView.findViewById<SwipeRefreshLayout>(AppResourceIds.swiperefresh).post { loadData(rootView, activity!!, "", context!!) }
        rootView.findViewById<FloatingActionButton>(AppResourceIds.profiles_fab).setOnClickListener(FabMenuClickListener(this, rootView))
        return rootView
    }

    fun onMenuItemClicked(item: MenuItem): Boolean {
        // Storing a profile for every app runs off the UI thread. Item ids outside the three
        // profiles do nothing.
        GlobalScope.launch {
            when(item.itemId) {
                R.id.balanced -> applyProfileToAll("balanced")
                R.id.battery -> applyProfileToAll("battery")
                R.id.performance -> applyProfileToAll("performance")
            }
        }
        // Returning false reports the click as not consumed, even after work has been launched.
        return false
    }

    /**
     * Runs on a background thread. It sets the profile for every installed app, then shows a
     * snackbar and reloads the list on the UI thread. An unrecognised profile gives an empty
     * message. It goes through the activity kept at onCreateView, so it also finishes after the
     * user has left this screen.
     */
    fun applyProfileToAll(profile: String) {
        // Each app gets the same profile with no per-app check. For example, five installed apps
        // give five setProfile calls.
        for (appInfo in InstalledAppsLoader(fragmentActivity).searchApps("")) {
            AppInfo.store.setProfile(appInfo.packageName, profile, fragmentActivity)
        }
        fragmentActivity.runOnUiThread {
            val message = when(profile) {
                "balanced" -> fragmentActivity.getString(R.string.setAllBalancedNotif)
                "battery" -> fragmentActivity.getString(R.string.setAllBatteryNotif)
                "performance" -> fragmentActivity.getString(R.string.setAllPerformanceNotif)
                else -> ""
            }
            // The snackbar is anchored on the activity's fragment_container, not on this
            // fragment's view.
            Snackbar.make(fragmentActivity.findViewById<CoordinatorLayout>(AppResourceIds.fragment_container), message, Snackbar.LENGTH_SHORT).show()
            // The reload uses an empty filter, so any active search filter is dropped.
            loadData(rootView, fragmentActivity, "", fragmentActivity)
        }
    }

    /**
     * Search bar buttons are ignored.
     */
    override fun onButtonClicked(buttonCode: Int) {
    }

    // Lists the apps whose label holds the text; closing the search bar then reloads them all.
    override fun onSearchConfirmed(text: CharSequence?) {
        // A null text becomes the filter string "null", because toString on a nullable value gives
        // that.
        pendingLoad = true
        loadData(rootView, fragmentActivity, text.toString(), requireContext())
    }

    override fun onSearchStateChanged(enabled: Boolean) {
        // The flag is cleared before reloading, so only the first close after a search triggers a
        // full reload.
        if (!enabled && pendingLoad) {
            pendingLoad = false
            loadData(rootView, fragmentActivity, "", requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
