/*
 * Lets a framework PreferenceActivity use the AppCompat toolbar by forwarding lifecycle, content
 * view, menu and title calls to one AppCompatDelegate. getDelegate creates the delegate on first
 * use, and it must see each lifecycle step in step with the activity. Subclasses reach the action
 * bar through getDelegate. onCreate also stores the installed version name in the default
 * preferences under versionCode.
 */
package com.torbetec.helixengine;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * A PreferenceActivity with the AppCompat action bar, through an AppCompatDelegate. Base of the
 * settings screens; it records the app's version for their version row.
 */
public abstract class ToolbarBaseActivity extends PreferenceActivity {

    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory must run before super.onCreate so that views inflated later become
        // AppCompat widgets; the delegate's onCreate also runs first.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        try {
            // Rewritten on every creation, so the stored name follows app updates.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("versionCode",
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName).apply();
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this branch does not run in practice;
            // if it did, the stored value would stay as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Forwarded after super, as onPostResume, onStop and onDestroy are.
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Menus inflate through the delegate so they take AppCompat styling.
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All content goes through the delegate, which places it under its own toolbar decor;
        // calling super instead would bypass the toolbar.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the AppCompat action bar title in step with the activity title.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    protected AppCompatDelegate getDelegate() {
        // Created on first use, so calls made during or before super.onCreate still find a
        // delegate.
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }
}
