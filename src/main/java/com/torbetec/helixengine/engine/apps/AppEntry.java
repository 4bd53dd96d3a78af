/*
 * An immutable pair of a package name and a profile name, copied from the installed app list for
 * the sync jobs.
 */
package com.torbetec.helixengine.engine.apps;

/** An installed app and the profile the app engine keeps for it. */
public class AppEntry {

    public final String packageName;
    public final String profile;

    public AppEntry(String packageName, String profile) {
        this.packageName = packageName;
        this.profile = profile;
    }
}
