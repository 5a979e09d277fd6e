/*
 * Builds a titled radio group from a BillingParameter. For each value, sorted by displayOrder, it
 * adds a RadioButton whose id is the value's index, followed by a hidden NumberInputView with id
 * index plus 1000, shown by InputVisibilityListener. A change of selection calls onSelect with the
 * parameter name, the chosen value and the checked id. selected and selectedInputView map the
 * checked id back through this id scheme, so they depend on setView having run.
 */
package az.unibank.mbanking.corporate.ui.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.BillingParameter
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import az.unibank.mbanking.corporate.data.model.BillingParameters
import billing.InputVisibilityListener
import app.billing.NumberInputView
import utils.dpToPx

class RadioGroupView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Initializers run in declaration order, so this inflate must stay above the findViewById
     * properties below.
     */
    init {
        inflate(context, R.layout.radio_group_layout, this)
    }

    private val titleView: TextView? = findViewById(R.id.label)
    /**
     * Set by setView and read by selected and the selection callback.
     */
    @JvmField var selectedParameter: BillingParameter? = null
    private val optionsGroup: RadioGroup? = findViewById(R.id.radioGroup)
    var onSelect: ((String?, String?, Int?) -> Unit)? = null

    /**
     * The JvmName avoids a JVM signature clash with the onSelect property's setter, and a null id
     * reaches the listener as -1.
     */
    @JvmName("assignOnSelect")
    fun setOnSelect(listener: (String?, String?, Int) -> Unit) {
        onSelect = { name, value, id -> listener(name, value, id ?: -1) }
    }

    /**
     * Renamed for the JVM so it does not clash with the selectedInputView getter.
     */
    @JvmName("selectedInputViewOrNull")
    fun getSelectedInputView(): NumberInputView? = selectedInputView
    private val paddingLarge: Int = context.dpToPx(16)
    private val paddingSmall: Int = context.dpToPx(10)

    init {
        // selected is read inside the callback and already reflects checkedId. When the group is
        // cleared, the id is -1 and the value is null.
        optionsGroup?.setOnCheckedChangeListener { _, checkedId ->
            onSelect?.invoke(selectedParameter?.paramName, selected?.billingParameterValue?.value, checkedId)

        }
    }

    val selected: BillingParameters?
        get() {
            val optionId: Int = optionsGroup?.checkedRadioButtonId ?: return null
            if (optionId < 0) return null
            // The checked id is used as a list index, for example id 2 gives the third value after
            // the sort.
            val option = selectedParameter?.billingParameterValues?.get(optionId)
            return BillingParameters(
                billingParameterValue = option,
                paramName = selectedParameter?.paramName
            )
        }

    // Each option's input view has the id of its radio button plus 1000.
    val selectedInputView: NumberInputView?
        get() {
            // For example, a checked id of 2 looks up the input view with id 1002.
            val inputId = (optionsGroup?.checkedRadioButtonId ?: return null) + 1000
            return if (inputId < 0) null
            else optionsGroup?.findViewById(inputId)
        }

    /**
     * Because button ids equal option indices, i selects the option at that position.
     */
    fun setChecked(i: Int){
        optionsGroup?.check(i)
    }

    /**
     * Views are appended without removing earlier ones, so each call adds another full set of
     * options.
     */
    fun setView(data: BillingParameter) {
        selectedParameter = data
        // Sorts the caller's list in place before ids are assigned, so index, id and the lookup in
        // selected all follow displayOrder.
        data.billingParameterValues?.sortBy { (it as BillingParameterValue).displayOrder }
        titleView?.text = data.title
        for ((i, option) in data.billingParameterValues.orEmpty().withIndex()) {
            val label = option.label
            val optionParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = paddingSmall
            }
            val radioButton = RadioButton(
                context
            ).apply {
                layoutParams = optionParams
                setPadding(paddingLarge, 0, paddingLarge, 0)
                // The index doubles as the view id that selected and setChecked rely on.
                id = i
                text = label
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                setButtonDrawable(R.drawable.radio_button_inset)
                setBackgroundResource(R.drawable.shape_background_input)
                TextViewCompat.setTextAppearance(this, R.style.textStyle2)
            }
            val numberInputView = NumberInputView(context).apply {
                layout?.setPadding(0, 0, 0, 6)
                layoutParams = optionParams
                // The offset keeps input ids apart from button ids as long as there are fewer than
                // 1000 options.
                id = i + 1000
                gravity = Gravity.CENTER_VERTICAL
                visibility = GONE
            }
            radioButton.setOnCheckedChangeListener(
                InputVisibilityListener(
                    numberInputView
                )
            )
            // Each input view is added right after its button, so it appears directly beneath it
            // when shown.
            optionsGroup?.addView(radioButton)
            optionsGroup?.addView(numberInputView)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
