/*
 * Dumps buffered SHELL_IN and SHELLOUT log lines to a file in the app's external files directory.
 */
package app.helper

import android.content.Context
import com.topjohnwu.superuser.Shell

internal
suspend fun produceLogcat(context: Context) {
    Shell.sh(
        "logcat -d SHELL_IN:D SHELLOUT:D *:S > " +
            context.getExternalFilesDir(null) + "/helix_engine_logcat.txt"
    ).submit()
}
