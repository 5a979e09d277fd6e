/*
 * Shows a labelled text field for a billing parameter. In init the view registers itself as the
 * TextWatcher of the EditText. After each change it calls the single callback set by
 * setOnInputFinish, passing whether the text is exactly seven characters long. The typed text
 * becomes a BillingParameters only when it is non-empty, and its name comes from the parameter
 * given to setView.
 */
package app.billing

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.data.model.BillingParameter
import az.unibank.mbanking.corporate.data.model.BillingParameterValue
import az.unibank.mbanking.corporate.data.model.BillingParameters

class NumberInputView(context: Context?) : LinearLayout(context, null), TextWatcher {
    private val editText: EditText?
    val layout: ConstraintLayout?
    private val label: TextView?

    var billingParameter: BillingParameter? = null

    /**
     * Null until setOnInputFinish is called, so edits made before then report to no callback.
     */
    private var onInputFinish: ((value: Boolean) -> Unit)? = null

    val inputNumber: String
        get() = "${editText?.text}"


    val selected: BillingParameters?
        get() {
            return when (inputNumber.isNotEmpty()) {
                true -> BillingParameters(
                    BillingParameterValue(value = inputNumber),
                    paramName = billingParameter?.paramName
                )

                else -> null
            }
        }

    init {
        inflate(context, R.layout.number_input_layout, this)
        editText = findViewById(R.id.editText)
        layout = findViewById(R.id.layout)
        label = findViewById(R.id.label)
        editText?.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // Typing the seventh character passes true; typing an eighth, or deleting back to six,
        // passes false. Programmatic text changes trigger this too.
        onInputFinish?.invoke(editText?.text?.length == 7)
    }

    fun setInputType(type: Int) {
        // Takes android.text.InputType flags and replaces the current flags of the field.
        editText?.inputType = type
    }

    fun setOnInputFinish(onInputFinish: (value: Boolean) -> Unit) {
        this.onInputFinish = onInputFinish
    }

    fun setView(data: BillingParameter) {
        billingParameter = data

        label?.text = data.title
        editText?.hint = data.placeholder
    }
}
