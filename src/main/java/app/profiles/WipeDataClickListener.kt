/*
 * Click handler that asks for confirmation in a dialog before wiping all of this app's user data
 * through ActivityManager; cancelling only closes the dialog. The owning MoreFragment supplies the
 * context, the strings and the activity.
 */
package app.profiles

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.torbetec.helixengine.R

class WipeDataClickListener : View.OnClickListener {
    /**
     * Set only by the constructor and used for the dialog's context, strings and activity.
     */
    private val owner: MoreFragment

    override
    fun onClick(
        view: View?
    ) {
        // The positive button erases the app's own data. If the fragment has no activity, the null
        // fails the cast to ActivityManager and throws.
        AlertDialog.Builder(
            owner.requireContext()
        ).setTitle(
            owner.getString(R.string.wipeDataAlertTitle)
        ).setMessage(
            owner.getString(R.string.wipeDataAlertDesc)
        ).setPositiveButton(
            owner.getString(R.string.positiveButton)
        ) { dialog, _ ->
            (owner.activity
                ?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .clearApplicationUserData()
        }.setNegativeButton(
            owner.getString(R.string.negativeButton),
            CancelClickListener
        ).show()
    }

    /**
     * Shared stateless listener that cancels the dialog for the negative button.
     */
    object CancelClickListener : DialogInterface.OnClickListener {
        override
        fun onClick(
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.cancel()
        }
    }

    constructor(owner: MoreFragment) {
        this@WipeDataClickListener.owner = owner
    }
}
