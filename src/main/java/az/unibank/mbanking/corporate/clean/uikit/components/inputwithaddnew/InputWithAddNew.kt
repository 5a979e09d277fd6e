/*
 * Vertical list of editable text rows under a title, with a button that adds rows. The rows live
 * in inputItems, and every change is pushed to the adapter. getContactList checks the rows against
 * regex and returns them as InputModel values, or returns null and shows an error on each failing
 * row. Call setRegex, setRegexErrorText and setInputType before getContactList so that validation
 * and phone formatting apply.
 */
package az.unibank.mbanking.corporate.clean.uikit.components.inputwithaddnew

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import az.unibank.mbanking.corporate.R

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import app.common.SpacingItemDecoration
import app.inputfield.InputAdapter
import app.inputfield.InputModel
import app.inputfield.InputUiModel

import java.util.regex.Pattern

class InputWithAddNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var titleText: String? = null
        set(value) {
            field = value
            value?.let { titleView?.text = it }
        }

    private val titleView: MaterialTextView?
    private val addButton: MaterialButton?

    val inputItems: ArrayList<InputUiModel> = arrayListOf()

    private var inputType: Int? = InputType.TYPE_CLASS_TEXT
    private var inputHint: String? = ""

    private var emptyErrorText: String = ""
    private var regexErrorText: String = ""
    /**
     * Row count at which the add button hides. It stays 3 unless the XML attribute sets it.
     */
    private var minItems: Int = 3
    private var regex: String = ""
    /**
     * Passed to rows created by addItem, while rows from setInputList get 0.
     */
    private var inputMode: Int = 0

    /**
     * Built on the first read of adapter. In init that read is the RecyclerView hookup or, if that
     * view is missing, the first addItem call.
     */
    private val adapterLazy: Lazy<InputAdapter> = lazy {
        app.inputfield.CreateAdapterAction(this)()
    }

    private val adapter: InputAdapter
        get() = adapterLazy.value


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_input_with_add_new, this, true)

        titleView = findViewById(R.id.labelTitle)
        val rvInput = findViewById<RecyclerView?>(R.id.rvInput)
        addButton = findViewById(R.id.btnAddNew)

        orientation = VERTICAL

        // Indices refer to entries of R.styleable.InputWithAddNew. titleView is already set at
        // this point, so assigning titleText updates the label through its setter.
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.InputWithAddNew, 0, 0).apply {
                titleText = this.getString(5)
                inputHint = this.getString(1)
                emptyErrorText =
                    this.getString(0) ?: ""
                minItems = this.getInt(3, 3)
                inputMode = this.getInt(2, 0)
                inputType = this.getInt(
                    4, InputType.TYPE_CLASS_TEXT
                )
                recycle()
            }
        }

        titleText?.let {
            titleView?.text = it
        }

        rvInput?.let {
            it.adapter = this.adapter
            it.addItemDecoration(SpacingItemDecoration(R.dimen.dimen_10dp))
        }

        // The view always starts with one empty editable row.
        addItem()

        addButton?.setOnClickListener {
            addItem()
        }
    }

    fun addItem() {
        // Ids start from the current row count plus 10 and stay above every existing id.
        // With two rows, the new row gets 12.
        val id = maxOf(inputItems.size + 10, (inputItems.maxOfOrNull { it.id } ?: 0) + 1)
        inputItems.add(InputUiModel(id, "", true, inputType, inputHint, inputMode))
        adapter.setItems(inputItems)
        updateAddButtonVisibility(inputItems.size)
    }

    /**
     * index must lie within inputItems, or removeAt throws IndexOutOfBoundsException. The add
     * button reappears once the count drops below minItems.
     */
    fun removeItemAt(index: Int) {
        val items = inputItems
        items.removeAt(index)
        adapter.setItems(items)
        updateAddButtonVisibility(items.size)
    }

    // The add button stays visible only while the item count is below the limit
    fun updateAddButtonVisibility(count: Int) {
        addButton?.visibility = if (count < minItems) VISIBLE else GONE
    }

    /**
     * Returns null when validation fails, and otherwise returns the editable rows in order.
     * Validation runs only when regex is not empty. Blank rows get emptyErrorText, non-matching
     * editable rows get regexErrorText, and matching rows have their error cleared. Non-editable
     * rows are still checked for blank text.
     */
    fun getContactList(): List<InputModel>? {
        var notValidate = false
        if (regex.isNotEmpty()) {
            for (item in inputItems) {
                val textForRegex = item.text?.trim()
                if (textForRegex.isNullOrEmpty()) {
                    item.errorText = emptyErrorText
                    notValidate = true
                } else {
                    // For phone input all whitespace is removed before matching, so "50 123 45 67"
                    // is checked as "501234567".
                    val contact = when (inputType) {
                        InputType.TYPE_CLASS_PHONE -> {
                            item.text?.let { Pattern.compile("\\s").matcher(it).replaceAll("") }
                        }
                        else -> item.text
                    }
                    if (contact != null && !Pattern.compile(regex).matcher(contact).matches() && item.isEditable) {
                        notValidate = true
                        item.errorText = regexErrorText
                        continue
                    } else {
                        item.errorText = null
                    }
                }
            }

            // The rows are sent to the adapter again so the new error texts are shown.
            if (notValidate) {
                adapter.setItems(inputItems)
                return null
            }
        }

        // Non-editable rows are dropped, and each result keeps its row id.
        return inputItems.filter {
            it.isEditable
        }.mapIndexed { _, item ->
            // Phone numbers are returned without spaces and with the country code prefix
            val contact = when (inputType) {
                InputType.TYPE_CLASS_PHONE -> {
                    "+994${item.text?.let { Pattern.compile("\\s").matcher(it).replaceAll("") }}"
                }
                else -> item.text
            }
            InputModel(item.id, contact, item.isEditable)
        }
    }

    /**
     * Replaces all rows with the given models, using the current inputType and inputHint and input
     * mode 0, and carrying over error text and isMain. A null list leaves the rows unchanged.
     */
    fun setInputList(inputList: List<InputModel>?) {
        inputList?.let {
            val items = inputList.map {
                InputUiModel(
                    it.id, it.text, it.isEditable,
                    inputType, inputHint, 0, errorText = it.errorText,
                    isMain = it.isMain
                )
            }
            inputItems.clear()
            inputItems.addAll(items)
            adapter.setItems(inputItems)
            updateAddButtonVisibility(inputItems.size)
        }
    }

    /**
     * Affects only rows created afterwards and how getContactList checks and formats text.
     * Existing rows keep the type they were built with.
     */
    fun setInputType(type: Int) {
        inputType = type
    }

    fun setRegex(newRegex: String) {
        regex = newRegex
    }

    fun setRegexErrorText(error: String) {
        regexErrorText = error
    }
}
