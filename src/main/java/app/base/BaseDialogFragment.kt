/*
 * Base fragment that creates one MessageDialog and one progress dialog in onCreate and routes
 * plain messages, confirmations and server errors through that message dialog. Every show call
 * checks isShowing first and builds a fresh dialog through setupDialog only when nothing is
 * visible, so a request made while a dialog is open is dropped. handleErrorResponse either ends
 * the session on a 401 status or maps the error key to a localized string and passes it to
 * showDialog. The lateinit fields are set in onCreate, so no show method may run before it, and
 * onStop cancels the progress dialog.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.corporate.remote.ErrorResponse
import app.dialog2.MessageDialog
import app.dialog2.ProgressDialog
import app.language.LanguageHelper
import app.payments.ui.DismissClickListener
import app.payments.ui.PaymentActionClickListener
import app.payments.ui.PaymentListFragment
import session.SessionAwareActivity
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.auth.PinCodeActivity
import az.unibank.mbanking.corporate.ui.auth.SessionActivity
import az.unibank.mbanking.corporate.ui.migration.MigrationActivity
import az.unibank.mbanking.corporate.ui.payments.TemplateDetailFragment

abstract class BaseDialogFragment : InjectableFragment() {
	companion object {
		const val ZERO = 0

		/** showDialog with its default buttons; mask is the unused default-argument mask of the callers. */
		@JvmStatic
		fun showAlertDialog(fragment: BaseDialogFragment, title: String, description: String, onInput: ((String?) -> Unit)?, mask: Int) {
			fragment.showAlertDialog(title, description, onInput)
		}
	}

	/**
	 * These three fields are lateinit and assigned only in onCreate; reading any of them earlier
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var mContext: Context
	lateinit var dialog: MessageDialog
	lateinit var mProgressDialog: Dialog

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mContext = requireContext()
		mProgressDialog = app.dialog2.ProgressDialog(requireContext())
		// An initial dialog exists so that the first isShowing check in any show method has an
		// instance to read.
		dialog = MessageDialog(mContext)
		Log.i("UBusinessDebug", "Create !-> fragment " + this::class.java.name)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Re-applies the stored language to the context on every configuration change.
		LanguageHelper.applyLanguage(nonNullContext, LanguageHelper.getLanguage())
	}

	val nonNullContext: Context
		get() = mContext

	val customDialog: MessageDialog
		get() = this.dialog

	fun setupDialog(
		title: String,
		description: String,
		inputHint: String?,
		iconRes: Int?
	): MessageDialog {
		// A new MessageDialog replaces the old one on each call; the returned customDialog is this
		// same new instance, so callers that assign the result back to dialog store the object
		// already held there.
		this.dialog = MessageDialog(requireContext()).apply {
			this.title = title
			this.description = description
			this.inputHint = inputHint
			this.iconRes = iconRes
		}
		return customDialog
	}

	fun showTemplateDialog(
		fragment: TemplateDetailFragment,
		title: String,
		description: String,
		onInput: (comment: String?) -> Unit,
		rightClickListener: DismissClickListener,
		inputHint: String? = null,
		iconRes: Int? = null,
		positiveText: String = fragment.getString(R.string.dialog_positive_ok),
		negativeText: String = fragment.getString(R.string.dialog_negative_cancel)
	) {
		// Works on the passed fragment's dialog, not on this one; if that dialog is already
		// visible, the title, texts and listeners of this request are all discarded.
		if (!fragment.customDialog.isShowing) {
			fragment.dialog = fragment.setupDialog(title, description, inputHint, iconRes)
			fragment.customDialog.apply {
				// A non-cancelable dialog cannot be dismissed by back press or an outside tap, so
				// one of the two buttons must be used.
				cancelable = false
				leftButtonText = positiveText
				inputListener = onInput?.let { MessageDialog.InputListener(it) }
				rightButtonText = negativeText
				this.rightClickListener = rightClickListener
			}
			fragment.customDialog.show()
		}
	}

	fun showConfirmDialog(
		fragment: PaymentListFragment,
		title: String,
		description: String,
		positiveText: String,
		negativeText: String,
		onInput: (comment: String?) -> Unit,
		listener: PaymentActionClickListener,
		iconRes: Int? = null
	) {
		// Same guard as in showTemplateDialog, applied to the payment list fragment's dialog.
		if (!fragment.customDialog.isShowing) {
			fragment.dialog = fragment.setupDialog(title, description, null, iconRes)
			fragment.customDialog.apply {
				cancelable = false
				leftButtonText = positiveText
				inputListener = onInput?.let { MessageDialog.InputListener(it) }
				rightButtonText = negativeText
				rightClickListener = listener
			}
			fragment.customDialog.show()
		}
	}

	fun showDialog(
		title: String,
		description: String,
		inputHint: String? = null,
		iconRes: Int? = null,
		leftButtonText: String = getString(R.string.dialog_ok),
		cancelable: Boolean? = false,
		negativeText: String? = null,
		onInput: ((comment: String?) -> Unit)? = null
	) {
		// The isShowing guard makes the first visible dialog win; for example, two errors arriving
		// together show only the first message.
		if (!customDialog.isShowing) {
			dialog = setupDialog(title, description, inputHint, iconRes)
			customDialog.apply {
				// The default argument is false, so a dialog stays non-cancelable unless the
				// caller passes true.
				this.cancelable = cancelable!!
				this.negativeText = negativeText
				this.leftButtonText = leftButtonText
				inputListener = onInput?.let { MessageDialog.InputListener(it) }
			}
			customDialog.show()
		}
	}

	/** A message dialog with the OK button; onInput runs when it is pressed. */
	fun showAlertDialog(title: String, description: String, onInput: ((comment: String?) -> Unit)? = null) {
		showDialog(title, description, onInput = onInput)
	}

	fun showToast(msg: String) {
		Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
	}

	/** The name the Java observers call handleErrorResponse by. */
	fun showError(errorResponse: ErrorResponse?, onInput: ((comment: String?) -> Unit)?) = handleErrorResponse(errorResponse, onInput)

	/**
	 * Handles a failed request: a 401 status ends the session, any other error is shown in a dialog.
	 */
	fun handleErrorResponse(
		errorResponse: ErrorResponse?,
		onInput: ((comment: String?) -> Unit)? = null
	) {
		// Only status 401 takes this branch; a null errorResponse falls through to the else branch
		// and shows the general error message.
		if (errorResponse?.status == 401) {
			val a = activity
			// In a SessionAwareActivity the primary prefs are cleared, the FCM token is marked
			// unsent, and SessionActivity starts with CLEAR_TASK plus NEW_TASK, which empties the
			// back stack before this activity finishes; any other host only gets PinCodeActivity
			// launched on top.
			if (a is SessionAwareActivity) {
				PrefsProvider.getPrimaryPrefs().clearSharedPreference()
				PrefsProvider.getSecondaryPrefs().put(false, "isFcmTokenSent")
				startActivity(
					Intent(mContext, SessionActivity::class.java).addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TASK
					)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				)
				activity?.finish()
			} else {
				startActivity(Intent(mContext, PinCodeActivity::class.java))
			}
		} else {
			// Listed keys map to fixed strings, and several keys share one string. Any other key,
			// or a null key, uses the server message, and the general message is used when that is
			// null too; for example, an unlisted key with message "X" shows "X".
			val errorMessage = when (errorResponse?.key) {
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
				"FORB01" -> getString(R.string.error_forbidden_authority)
				"BCMS3861" -> getString(R.string.not_enough_funds)
				"AMS3861" -> getString(R.string.not_enough_funds)
				"AMS3844" -> getString(R.string.AMS3844)
				"GPMS6001" -> getString(R.string.this_payment_has_already_been_made)
				"GPMS6002" -> getString(R.string.this_payment_could_not_be_created)
				"GPMS6003" -> getString(R.string.this_payment_not_found_in_the_internal_system)
				"GPMS6004" -> getString(R.string.system_error)
				"GPMS6005" -> getString(R.string.gpp_account_information_could_not_retrieve)
				"GPMS6006" -> getString(R.string.transaction_is_expired)
				"GPMS6007" -> getString(R.string.payment_amount_cannot_be_different_from_required)
				"GPMS6008" -> getString(R.string.payment_amount_cant_be_min_max)
				"GPMS4001" -> getString(R.string.payment_aggregator_not_found)
				"GPMS4002" -> getString(R.string.billing_parameters_name_not_found)
				"GPMS4003" -> getString(R.string.customer_not_found)
				"GPMS4004" -> getString(R.string.payment_with_this_id_not_found)
				"GPMS4005" -> getString(R.string.fee_calculation_method_not_found)
				"GPMS4006" -> getString(R.string.payment_receipt_not_found)
				"GPMS5002" -> getString(R.string.system_error)
				"BYPOS6010" -> getString(R.string.license_not_found)
				"BYPOS4801" -> getString(R.string.phone_number_already_registered)
				"BYPOS4802" -> getString(R.string.email_already_registered)
				"BYPOS4803" -> getString(R.string.does_not_have_email)
				"BYPOSTAXES3801" -> getString(R.string.server_error)
				"BYPOSTAXES3802" -> getString(R.string.server_error)
				else -> errorResponse?.message ?: getString(R.string.general_error_message)
			}

			// The shown dialog has the attention title and the OK button; onInput runs when that
			// button is pressed.
			showDialog(getString(R.string.attention), errorMessage, onInput = onInput)
		}
	}

	fun showProgressDialog() {
		mProgressDialog.show()
	}

	fun hideProgressDialog() {
		// The dialog is cancelled rather than dismissed, so a cancel listener set on it would also
		// run.
		mProgressDialog.cancel()
	}

	override fun onStop() {
		super.onStop()

		// The progress dialog is closed whenever the fragment stops, so a spinner shown before
		// navigating away does not stay open.
		hideProgressDialog()
	}

	val densityScaledValue: Int
		get() {
			val screenDensity = Resources.getSystem().displayMetrics.density
			val dp10 = ZERO / screenDensity
			return dp10.toInt()
		}

	fun showMigrationMessage(title: String, desc: String) {
		val a = activity
		// Only a MigrationActivity host receives the titles; with any other host, or with no
		// activity attached, the call does nothing.
		when (a) {
			is MigrationActivity -> {
				a.setToolbarTitles(title, desc)
			}
		}
	}

	fun showCustomToast(toast: Toast, msg: String, activity: FragmentActivity) {
		// The custom_toast layout is inflated with the activity's custom_toast_layout view as
		// root; when the activity has no such view, that root is null.
		val layout = activity.layoutInflater.inflate(
			R.layout.custom_toast,
			activity.findViewById(R.id.custom_toast_layout)
		)
		// The !! throws if the inflated layout has no view with id text.
		val text = layout.findViewById<TextView>(R.id.text)!!
		text.text = msg
		toast.apply {
			// The toast sits at the bottom with a vertical offset of 100 pixels, which is not
			// scaled by density.
			setGravity(Gravity.BOTTOM, 0, 100)
			duration = Toast.LENGTH_LONG
			view = layout
			show()
		}
	}
}
