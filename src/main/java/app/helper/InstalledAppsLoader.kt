/*
 * Builds a sorted list of installed apps as AppInfo entries, each carrying the package name,
 * label, stored profile and icon. searchApps asks the PackageManager for installed applications
 * and drops system apps (unless settings allow them), excluded apps, and apps whose label lacks
 * the search text. The companion's getAppLabel and isExcluded serve these checks, and
 * AppNameComparator orders the result.
 */
package app.helper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.boost.AppInfo
import app.resources.ids.AppSettings
import app.resources.ids.ExcludedApps
import com.torbetec.helixengine.R

class InstalledAppsLoader(
    private val context: Context
) {

    /**
     * An empty search matches every app; otherwise the label must contain the text, ignoring case,
     * so 'cam' matches 'Camera'. The label is looked up again for each check and for the entry
     * itself.
     */
    fun searchApps(search: String): ArrayList<AppInfo> {
        val appList: ArrayList<AppInfo> = ArrayList()
        val packageManager: PackageManager = context.packageManager
        val packages: MutableList<ApplicationInfo> = packageManager.getInstalledApplications(
            PackageManager.GET_META_DATA
        )
        for (pkg in packages) {
            // Apps flagged FLAG_SYSTEM are skipped unless AppSettings.systemApp is true.
            if (!AppSettings.systemApp &&
                (AppSettings.systemApp ||
                    pkg.flags and ApplicationInfo.FLAG_SYSTEM != 0)
            ) continue
            // Exclusion is checked against both the package name and the label.
            if (isExcluded(
                    pkg.packageName,
                    getAppLabel(pkg.packageName, context)
                )
            ) continue
            if (search != "") {
                if (!getAppLabel(
                        pkg.packageName,
                        context
                    ).contains(
                        search,
                        ignoreCase = true
                    )
                ) continue
            }
            appList.add(
                AppInfo(
                    pkg.packageName,
                    getAppLabel(pkg.packageName, context),
                    AppInfo.store.getProfile(
                        pkg.packageName,
                        context
                    ),
                    try {
                        // If the package cannot be found when its icon is loaded, the app's own
                        // launcher icon is used instead.
                        context.packageManager.getApplicationIcon(
                            pkg.packageName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ContextCompat.getDrawable(
                            context,
                            R.mipmap.ic_launcher
                        )
                    }
                )
            )
        }
        // Lists with 0 or 1 entries are already in order.
        if (appList.size > 1) appList.sortWith(AppNameComparator())
        // Returns a new list rather than the one built above.
        return ArrayList(appList)
    }

    companion object {
        /**
         * Returns the literal 'ERROR' for a package that is not found, so such apps still get a
         * label and are sorted by it.
         */
        fun getAppLabel(
            apkPackageName: String,
            context: Context
        ): String {
            val pm: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo
            applicationInfo = try {
                pm.getApplicationInfo(
                    apkPackageName,
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return "ERROR"
            }
            return pm.getApplicationLabel(
                applicationInfo
            ).toString()
        }

        /**
         * True when the package is listed in excludedPackages, or when any listed entry contains
         * the label as a case-sensitive substring. For example, the label 'notes' matches the
         * entry 'com.example.notes'.
         */
        fun isExcluded(
            appPackage: String,
            appName: String
        ): Boolean {
            if (ExcludedApps.excludedPackages.contains(appPackage)) return true

            for (s in ExcludedApps.excludedPackages) {
                if (s.contains(appName)) return true
            }
            return false
        }
    }

    class AppNameComparator : Comparator<AppInfo> {
        override fun compare(
            a: AppInfo,
            b: AppInfo
        ): Int {
            // Orders entries by appName in its natural order.
            return compareValues(a.appName, b.appName)
        }
    }
}
