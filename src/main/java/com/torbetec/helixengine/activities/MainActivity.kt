/*
 * Sets the theme from AppSettings, inflates the main layout and shows one fragment at a time in
 * fragment_container as the bottom bar changes. Each selection builds a new fragment and replaces
 * the old one under a tag. Nothing goes on the back stack, so Back leaves the activity instead of
 * returning to the previous screen.
 */
package com.torbetec.helixengine.activities

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.profiles.AppEngineFragment
import app.profiles.MainFragment
import app.profiles.MoreFragment
import app.profiles.ProfilesFragment
import app.resources.ids.AppSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torbetec.helixengine.R

/**
 * Hosts the toolbar, the search bar and the fragment container, and switches between the screens
 * of the bottom navigation.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and before any inflation, or the views keep
        // the manifest's theme.
        setTheme(if (AppSettings.darkTheme) R.style.AppTheme_Dark else R.style.AppTheme_Light)
        super.onCreate(savedInstanceState)
        // The layout's toolbar takes the place of the theme's action bar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window feature is requested above because requesting features after the content is
        // set throws.
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener { item ->
            // Only the app engine screen shows the search bar
            findViewById<View>(R.id.searchBar).visibility = View.GONE
            when (item.itemId) {
                R.id.navigation_dashboard -> displaySelectedFragment(MainFragment(), "main")
                R.id.navigation_profiles -> displaySelectedFragment(ProfilesFragment(), "profiles")
                R.id.navigation_appengine -> displaySelectedFragment(AppEngineFragment(), "appengine")
                R.id.navigation_settings -> displaySelectedFragment(MoreFragment(), "more")
            }
            // Returning true marks the tapped item as selected in the bar.
            true
        }
        // On recreation the fragment manager restores the shown fragment itself, so a fresh one is
        // added only on first start.
        if (savedInstanceState == null) displaySelectedFragment(MainFragment(), "main")
    }

    fun displaySelectedFragment(fragment: Fragment, tag: String) {
        // The four animations are enter and exit, then pop enter and pop exit; the last two apply
        // only when popping a back stack entry.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.fragment_container, fragment, tag)
            .commit()
    }
}
