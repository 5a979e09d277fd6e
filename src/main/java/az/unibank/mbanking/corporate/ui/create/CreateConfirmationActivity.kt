/*
 * Shows a review screen for a payment and lets the user confirm it. onCreate binds the layout,
 * reads the request data from the Intent and builds the body from the viewItems map: one title per
 * section, followed by one label/content row per entry. It then observes four PaymentViewModel
 * states through CreateConfirmationObserver codes 0 to 3 and wires the buttons through
 * ConfirmationClickListener, while resultLauncher uses code 4. confirmPayment chooses between the
 * ASAN and the other confirmation call.
 */
package az.unibank.mbanking.corporate.ui.create

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.Asan
import app.base.BaseActivity
import app.ui.binding.CommonLayoutBinding
import app.ui.binding.NotificationItemBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import app.payment.create.ConfirmationClickListener
import app.payment.create.CreateConfirmationObserver
import session.PaymentPathProvider
import utils.dpToPx

class CreateConfirmationActivity : BaseActivity() {
    @JvmField public var asanData: Asan? = null
    public lateinit var binding: NotificationItemBinding
    public val paymentViewModel: PaymentViewModel by viewModels()
    /**
     * Starts as "ASAN", but onCreate overwrites it from PaymentPathProvider.paymentPath(), so the
     * default matters only before onCreate runs.
     */
    public var paymentType: String = "ASAN"
    @JvmField public var requestBody: String = ""
    public lateinit var viewItems: HashMap<String, HashMap<String, String>>
    @JvmField public var paymentPath: String = ""
    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED. Registering later throws.
     */
    @JvmField public val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), CreateConfirmationObserver(this, 4))
    public var onlyOtp: Boolean = false
    /**
     * Passed unchanged to whichever confirm call confirmPayment makes. It stays 0 unless something
     * sets it.
     */
    @JvmField public var confirmationType: Int = 0
    /**
     * Converts 16 dp to pixels. It is used for the side and bottom margins and for the first
     * title's top margin.
     */
    private fun defaultMargin() = dpToPx(16)
    /**
     * Takes the ASAN route only when paymentType is exactly "ASAN" and onlyOtp is false. For
     * example, an ASAN payment launched with onlyOtp true goes to confirmOther.
     */
    public fun confirmPayment() {
        if (paymentType == "ASAN" && !onlyOtp) {
            paymentViewModel.confirmAsan(confirmationType)
        } else {
            paymentViewModel.confirmOther(confirmationType)
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout by hand; the first missing child view ends in the exception below.
        val root = getLayoutInflater().inflate(R.layout.activity_create_confirmation, null, false)
        // Uses the same hand-binding pattern: missingId tracks the lookup in progress, so the
        // exception names the first absent view.
        var missingId = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnConfirm)
        if (btnConfirm != null) {
            missingId = R.id.btnSave
            val btnSave = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnSave)
            if (btnSave != null) {
                missingId = R.id.container
                val container = ViewBindings.findChildViewById<LinearLayout>(root, R.id.container)
                if (container != null) {
                    missingId = R.id.icTemplate
                    val icTemplate = ViewBindings.findChildViewById<ImageView>(root, R.id.icTemplate)
                    if (icTemplate != null) {
                        missingId = R.id.templateSwitch
                        val templateSwitch = ViewBindings.findChildViewById<SwitchMaterial>(root, R.id.templateSwitch)
                        if (templateSwitch != null) {
                            missingId = R.id.toolbar
                            val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                            if (toolbarView != null) {
                                val toolbarBinding = CommonLayoutBinding.bindToolbar(toolbarView)
                                // The root is cast to ConstraintLayout, so the layout's top-level
                                // view must be one.
                                binding = NotificationItemBinding(root as ConstraintLayout, btnConfirm, btnSave, container, icTemplate, templateSwitch, toolbarBinding, 0)
                                setContentView(binding.getRoot())
                                paymentType = PaymentPathProvider.paymentPath()
                                // This is an unchecked cast of a required extra. If viewItems is
                                // missing, null cannot be cast to the non-null map type and
                                // onCreate throws.
                                viewItems = getIntent().getSerializableExtra("viewItems") as HashMap<String, HashMap<String, String>>
                                (binding.priceView as SwitchMaterial).setChecked(getIntent().getBooleanExtra("isTemplateEnabled", false))
                                (binding.cardView as MaterialButton).setVisibility(if (getIntent().getBooleanExtra("canHideShowButton", false)) View.GONE else View.VISIBLE)
                                // Missing reqBody or paymentPath extras become empty strings
                                // rather than null.
                                requestBody = getIntent().getStringExtra("reqBody") ?: ""
                                paymentPath = getIntent().getStringExtra("paymentPath") ?: ""
                                onlyOtp = getIntent().getBooleanExtra("onlyOtp", false)
                                // Sections appear in HashMap iteration order, which need not match
                                // the order in which the launcher built the map. Rows within a
                                // section follow the inner map's iteration order.
                                viewItems.entries.forEachIndexed { index, entry ->
                                    val key = entry.key
                                    val childMap = entry.value
                                    // Inflating with the container as parent but without attaching
                                    // gives the view LinearLayout.LayoutParams, which the cast
                                    // below relies on.
                                    val view: TextView = getLayoutInflater().inflate(R.layout.item_title, binding.layoutView as LinearLayout, false).findViewById(R.id.txtTitle)
                                    view.setText(key)
                                    // The first title gets the 16 dp default. Later titles get 20
                                    // dp scaled by the system display density; for example,
                                    // density 2.0 gives 40 px, which spaces each later section
                                    // further from the one above.
                                    val topMargin = if (index == 0) defaultMargin() else (20 * Resources.getSystem().getDisplayMetrics().density).toInt()
                                    val params = view.getLayoutParams() as LinearLayout.LayoutParams
                                    params.setMarginStart(defaultMargin())
                                    params.topMargin = topMargin
                                    params.setMarginEnd(defaultMargin())
                                    params.bottomMargin = defaultMargin()
                                    (binding.layoutView as LinearLayout).addView(view)
                                    // Rows are added right after their title, so each section's
                                    // entries stay grouped under it.
                                    for (element in childMap.entries) {
                                        val label = element.key
                                        val content = element.value
                                        val itemView: View = getLayoutInflater().inflate(R.layout.item_confirmation, binding.layoutView as LinearLayout, false)
                                        val txtContent = itemView.findViewById<View>(R.id.txtContent) as TextView
                                        val txtLabel = itemView.findViewById<View>(R.id.txtLabel) as TextView
                                        txtLabel.setText(label)
                                        txtContent.setText(content)
                                        (binding.layoutView as LinearLayout).addView(itemView)
                                    }
                                }
                                // The codes tell one observer class which state it handles: 0 for
                                // paymentState, 1 for templateState, 2 for confirmState and 3 for
                                // otpState.
                                paymentViewModel.paymentState.observe(this, CreateConfirmationObserver(this, 0))
                                paymentViewModel.templateState.observe(this, CreateConfirmationObserver(this, 1))
                                paymentViewModel.confirmState.observe(this, CreateConfirmationObserver(this, 2))
                                paymentViewModel.otpState.observe(this, CreateConfirmationObserver(this, 3))
                                (binding.descriptionView as MaterialButton).setOnClickListener(ConfirmationClickListener(this, 0))
                                (binding.cardView as MaterialButton).setOnClickListener(ConfirmationClickListener(this, 1))
                                // Back handling is set only when the layout contains an imgBack
                                // view.
                                findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(ConfirmationClickListener(this, 2))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. The message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId))
    }
}
