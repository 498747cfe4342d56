/*
 * Builds and shows dialogs on the stored context. The error, confirm, choice and location prompts
 * use MaterialDialog, and each one is built and shown in a single call with no reference kept. The
 * loading dialog is an AppCompat AlertDialog held in a field. showLoadingDialog stores the dialog
 * it creates, and hideLoadingDialog dismisses only that stored one, so the two calls are meant to
 * pair. Showing twice before hiding overwrites the field, so hide then reaches only the newest
 * dialog.
 */
package com.solvonix.theconnectplus.utils

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.afollestad.materialdialogs.MaterialDialog
import com.solvonix.theconnectplus.R

class DialogHelper(context: Context) {

    var mContext: Context = context
    private var loadingDialog: AlertDialog? = null


    fun showErrorDialog(title: String, message: String) {
        val materialDialog = MaterialDialog(mContext).show {
            title(text = title)
            message(text = message)
            positiveButton(text = "Ok")
        }
    }

    fun showLoadingDialog(title: String, message: String) {

        val builder = AlertDialog.Builder(mContext)
        builder.apply {
            setTitle(title)
            setMessage(message)
            // Being cancelable, the loading dialog can also be closed by back press or an outside
            // tap without hideLoadingDialog being called.
            setCancelable(true)
            val loadingDialogLayout = R.layout.loading_dialog_view
            // Passing a layout resource id makes the dialog inflate the loading view below the
            // title and message.
            setView(loadingDialogLayout)
        }
        loadingDialog = builder.create()
        loadingDialog!!.show()

    }

    fun showSuccessDialogWithCallBack(
        title: String,
        message: String,
        positiveCallback: (MaterialDialog) -> Unit
    ) {

        MaterialDialog(mContext).show {
            title(text = title)
            message(text = message)
            // The click callback receives the dialog itself, so the caller can act on it or
            // dismiss it.
            positiveButton(text = "Dismiss", click = positiveCallback)
        }

    }

    fun showDialogWithMultipleCallBacks(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        positiveCallback: (MaterialDialog) -> Unit,
        negativeCallback: (MaterialDialog) -> Unit
    ) {
        MaterialDialog(mContext).show {
            title(text = title)
            message(text = message)
            positiveButton(text = positiveText, click = positiveCallback)
            negativeButton(text = negativeText, click = negativeCallback)

        }
    }

    fun showSuccessDialogWithCallBacks(
        title: String,
        message: String,
        positiveCallback: (MaterialDialog) -> Unit,
        negativeCallback: (MaterialDialog) -> Unit
    ) {


        MaterialDialog(mContext).show {
            title(text = title)
            message(text = message)
            positiveButton(text = "Ok", click = positiveCallback)
            negativeButton(text = "Cancel", click = negativeCallback)

        }

    }
    /**
     * Title and message are fixed; what the Settings and Cancel buttons do is left entirely to the
     * two callbacks.
     */
    fun locationDialog(positiveCallback: (MaterialDialog) -> Unit, negativeCallback: (MaterialDialog) -> Unit
    ) {


        MaterialDialog(mContext).show {
            title(text = "Enable Location")
            message(text = "Your Location Setting is set to 'OFF'.\nPlease Enable Location to use this feature")
            // With cancelable false, back press and outside taps do not close it, so the user must
            // pick one of the two buttons.
            cancelable(false)
            positiveButton(text = "Settings", click = positiveCallback)
            negativeButton(text = "Cancel", click = negativeCallback)

        }


    }


    /**
     * Does nothing if no loading dialog has been shown yet or if the stored one is already
     * dismissed.
     */
    fun hideLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }
    }


}
