/*
 * Serves as the shared base for the app's activities. It applies the current language to each
 * activity's context, owns one progress dialog and one message dialog per activity, and turns
 * server error responses into either a return to authentication or a localized message. Both
 * dialogs are created in onCreate, so the show and hide methods must run only after it. Every
 * message-dialog path goes through the single dialog field: if that dialog is already showing, the
 * new request is dropped. Otherwise initDialog builds a fresh MessageDialog and stores it in the
 * field, and the caller configures and shows it.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import app.corporate.remote.ErrorResponse
import app.dialog2.MessageDialog
import app.dialog2.ProgressDialog
import app.dispatch.CallbackDispatcher
import app.language.LanguageHelper
import session.SessionAwareActivity
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity
import az.unibank.mbanking.corporate.ui.auth.SessionActivity

abstract class BaseActivity : InjectableActivity() {

    /**
     * The static helpers take the activity explicitly so Java callers can use them, and each of
     * them acts on that activity's dialog field.
     */
    companion object {

        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = DEFAULT_FLAG

        @JvmStatic
        fun createDialog(mActivity: BaseActivity, title: String?, description: String?, inputHint: String?, iconRes: Int?): MessageDialog {
            // Builds through initDialog, so the returned dialog also replaces mActivity.dialog,
            // even before it is shown.
            return mActivity.initDialog(title,description, inputHint, iconRes, null)
        }


        @JvmStatic
        fun makeVisible(view: View) {
            // Writes visibility only when it differs, so an already visible view is left
            // untouched.
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun showCustomDialog(mActivity: BaseActivity, title: String?, description: String?, leftButtonText: String?, rightButtonText: String?, inputListener: ((String) -> Unit)?, rightClickListener: View.OnClickListener?) {
            // Passes no input hint, icon or preset input text, and the dialog appears only if none
            // is already showing.
            mActivity.showDialogInternal(title, description, leftButtonText, rightButtonText, inputListener, rightClickListener,null, null, null)
        }

        @JvmStatic
        fun showMessageDialog(mActivity: BaseActivity, title: String?, description: String?) {
            // A second message while one is visible is ignored, not queued.
            if (!mActivity.dialog.isShowing) {
                mActivity.dialog = createDialog(mActivity, title, description, null,null )
                // Sets a single OK button whose handling is delegated to a CallbackDispatcher
                // bound to this activity.
                mActivity.dialog.showDialog2(mActivity.getString(R.string.dialog_ok), CallbackDispatcher(2, mActivity))
                mActivity.dialog.show()
            }
        }

        @JvmStatic
        fun showDialogWithCallback(mActivity: BaseActivity, title: String?, description: String?, inputListener: ((String) -> Unit)?) {
            // Makes the dialog not cancelable and gives it no negative text, and the OK button
            // hands its result to inputListener.
            mActivity.showCancelableDialog(title, description, null,null, mActivity.getString(R.string.dialog_ok),false,null,inputListener)
        }
    }

    /**
     * Replaced on each show; the isShowing checks on this field keep these methods from stacking a
     * second message dialog.
     */
    lateinit var dialog: MessageDialog
    lateinit var mProgressDialog: Dialog

    /**
     * Creates a new dialog and overwrites the field without checking whether the previous one is
     * showing, so callers must make that check.
     */
    fun initDialog(title: String?, description: String?, inputHint: String?, iconRes: Int?, inputText: String?): MessageDialog {
        dialog = MessageDialog(this).apply {
            this.title = title
            this.inputHint = inputHint
            this.description = description
            this.iconRes = iconRes
            this.inputText = inputText
        }
        return dialog
    }


    fun getScaledZero(): Int {
        return (0 / Resources.getSystem().displayMetrics.density).toInt()
    }


    open fun showErrorResponse(errorResponse: ErrorResponse?) {
        // Unauthorized: send the user back to authentication
        if (errorResponse?.status == 401) {
            // Inside a session, the primary prefs are cleared and the isFcmTokenSent flag in the
            // secondary prefs is reset to false before leaving.
            if (this is SessionAwareActivity){
                PrefsProvider.primaryPrefs.clearSharedPreference()
                PrefsProvider.secondaryPrefs.put(false, "isFcmTokenSent")
                // Together these flags start SessionActivity as the root of a fresh task, so Back
                // cannot return to screens of the old session.
                startActivity(Intent(this, SessionActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                finish()
            }
            else{
                // Outside a session, the PIN screen is pushed on top and this activity stays in
                // the back stack.
                startActivity(Intent(this, PinCodeActivity::class.java))
            }
            // No message dialog is shown for a 401.
            return
        }

        // Known keys map to local strings, and several keys share one string. An unmatched key
        // falls back to the server's message. A null response or a null message falls back to the
        // general string, so a null key with a null message gives general_error_message.
        val errorMessage = when (errorResponse?.key) {
            "FORB01" -> getString(R.string.error_forbidden_authority)
            "GPMS4001" -> getString(R.string.payment_aggregator_not_found)
            "GPMS4002" -> getString(R.string.billing_parameters_name_not_found)
            "GPMS4003" -> getString(R.string.customer_not_found)
            "GPMS4004" -> getString(R.string.payment_with_this_id_not_found)
            "GPMS4005" -> getString(R.string.fee_calculation_method_not_found)
            "GPMS4006" -> getString(R.string.payment_receipt_not_found)
            "GPMS5002" -> getString(R.string.system_error)
            "GPMS6001" -> getString(R.string.this_payment_has_already_been_made)
            "GPMS6002" -> getString(R.string.this_payment_could_not_be_created)
            "GPMS6003" -> getString(R.string.this_payment_not_found_in_the_internal_system)
            "GPMS6004" -> getString(R.string.system_error)
            "GPMS6005" -> getString(R.string.gpp_account_information_could_not_retrieve)
            "GPMS6006" -> getString(R.string.transaction_is_expired)
            "GPMS6007" -> getString(R.string.payment_amount_cannot_be_different_from_required)
            "GPMS6008" -> getString(R.string.payment_amount_cant_be_min_max)
            "UMS3836" -> getString(R.string.error_wrong_otp)
            "UMS3837" -> getString(R.string.error_user_not_found)
            "UMS3838" -> getString(R.string.error_company_not_registered)
            "UMS4001" -> getString(R.string.error_4002)
            "UMS4002" -> getString(R.string.error_4003)
            "UMS4003" -> getString(R.string.error_4004)
            "UMS4004" -> getString(R.string.error_4005)
            "UMS4005" -> getString(R.string.error_4006)
            "UMS4006" -> getString(R.string.error_4007)
            "UMS4007" -> getString(R.string.error_4008)
            "AMS3844" -> getString(R.string.AMS3844)
            "AMS3861", "BCMS3861" -> getString(R.string.not_enough_funds)
            "BYPOS6010" -> getString(R.string.license_not_found)
            "BYPOSTAXES3801", "BYPOSTAXES3802" -> getString(R.string.server_error)
            "BYPOS4801" -> getString(R.string.phone_number_already_registered)
            "BYPOS4802" -> getString(R.string.email_already_registered)
            "BYPOS4803" -> getString(R.string.does_not_have_email)
            else -> errorResponse?.message ?: getString(R.string.general_error_message)
        }
        // Shown under the attention title, and dropped if a message dialog is already visible.
        showMessageDialog(this,getString(R.string.attention),errorMessage)

    }

    /** The message dialog with an OK button, shown over this activity. */
    fun showMessageDialog(title: String?, description: String?) {
        showMessageDialog(this, title, description)
    }

    /** A screen's own toolbar becomes the action bar, without its title. */
    fun setupToolbar(toolbar: View) {
        (toolbar as? androidx.appcompat.widget.Toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun hideProgress() {
        // Also called from onDestroy, so it runs even when no progress is showing.
        mProgressDialog.cancel()
    }

    fun showDialogInternal(title: String?, description: String?, leftButtonText: String?, rightButtonText: String?, inputListener: ((String) -> Unit)?, rightClickListener: View.OnClickListener?,inputHint: String?, iconRes: Int?, inputText: String?) {
        // Follows the same single-dialog rule as showMessageDialog.
        if (!dialog.isShowing) {
            dialog = initDialog(title, description,inputHint, iconRes,inputText )
            // Makes the user choose one of the two buttons.
            dialog.cancelable = false
            dialog.showDialog2(leftButtonText, inputListener)
            dialog.showDialog(rightButtonText, rightClickListener)
            dialog.show()
        }
    }

    fun showProgress() {
        mProgressDialog.show()
    }


    fun showCancelableDialog(title: String?, description: String?, inputHint: String?, iconRes: Int?, leftButtonText: String?, cancelBool: Boolean?, negativeText: String?, inputListener: ((String) -> Unit)?) {
        if (!dialog.isShowing) {
            dialog = createDialog(this,title,description,inputHint,iconRes)
            // Unlike showDialogInternal, this leaves cancelability to the caller and sets only the
            // left button.
            dialog.cancelable = cancelBool!!
            dialog.negativeText = negativeText
            dialog.showDialog2(leftButtonText, inputListener)
            dialog.show()
        }
    }

    final override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // Resources for every activity resolve through a context wrapped for the current
            // language. Because the method is final, subclasses cannot skip this wrapping.
            val context = LanguageHelper.wrapContext(newBase, LanguageHelper.currentLanguage())
            super.attachBaseContext(context)
        } else super.attachBaseContext(newBase)

    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageHelper.wrapContext(this, LanguageHelper.currentLanguage())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields are set here, before any subclass code that follows super.onCreate.
        // Calling a show or hide method earlier throws UninitializedPropertyAccessException.
        mProgressDialog = ProgressDialog(this)
        dialog = MessageDialog(this)
        Log.i("UBusinessDebug", "Create !-> activity ${javaClass.name}")
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cancels a still-visible progress or message dialog so its window is not left attached
        // to a destroyed activity.
        hideProgress()
        // The message dialog is dismissed only if it is visible, while the progress dialog is
        // always cancelled.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
