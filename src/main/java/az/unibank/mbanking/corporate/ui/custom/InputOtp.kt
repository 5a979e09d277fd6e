/*
 * Shows a one-time code as a row of TextView cells fed by a single EditText. The text watcher
 * stores the EditText's Editable and redraws each cell as a character, a mask char or a
 * placeholder, then calls onCodeChangedListener. Styled attributes are read in init while
 * initialized is false, so applyEditable only records the text and sets pendingText. Once the
 * cells exist, a posted call draws them. Changing maxLength after init rebuilds the cells and the
 * length filter, and setEnabled disables and dims the child views recursively.
 */
package az.unibank.mbanking.corporate.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import az.unibank.mbanking.corporate.R
import utils.dpToPx

class InputOtp constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Both lookups may find nothing in the inflated layout, so every use goes through a safe call.
     */
    private val codeEditText: EditText?
    private val codeWrapper: LinearLayout?

    var maskTheCode: Boolean = false
        set(value) {
            // Like the other drawing setters, this redraws with the current text, but before init
            // finishes it only sets pendingText.
            field = value
            applyEditable(editable)
        }

    var codeMaskChar: Char = '\u2022'
        set(value) {
            field = value
            applyEditable(editable)
        }

    var codePlaceholder: Char = ' '
        set(value) {
            field = value
            applyEditable(editable)
        }

    var maxLength: Int = 6
        set(value) {
            field = value
            // During init the cells are built afterwards from the final value, so rebuilding is
            // skipped until then.
            if (initialized) rebuildCells()
        }

    /**
     * Width of the gap between cells in pixels, and 0 selects the 8 dp default.
     */
    private var spacing: Float = 0F
    var matchChildWidth: Boolean = false
        set(value) {
            field = value
            applyEditable(editable)
        }

    /**
     * Read only when cells are created, so a later change shows only after maxLength changes and
     * the cells are rebuilt.
     */
    var pinBackgroundRes: Int = R.drawable.bg_controls_input_shape_default

    var textSize: Float = 16f
        set(value) {
            field = value
            applyEditable(editable)
        }

    /**
     * Used for filled cells, and setting it does not redraw, so the new colour appears on the next
     * text change.
     */
    var textColor: Int = ResourcesCompat.getColor(context.resources, R.color.blackColor, null)

    /**
     * Used for placeholder cells beyond the typed length.
     */
    var textColorHint: Int =
        ResourcesCompat.getColor(context.resources, R.color.blackColorAlpha50, null)

    /**
     * isEnabled reports this field, not the View's own flag.
     */
    private var enabled: Boolean = true

    var inputType: Int
        get() = codeEditText?.inputType ?: 0
        set(value) {
            codeEditText?.inputType = value
        }

    var alphaOnDisabled: Float = 0.5F

    /**
     * Gets the full text and whether its length equals maxLength, and it runs on every redraw,
     * including the ones started by style setters.
     */
    var onCodeChangedListener: ((String, Boolean) -> Unit)? = null

    private var editable: Editable = Editable.Factory.getInstance().newEditable("")
    /**
     * Set when text arrives before the cells exist, so init can draw it afterwards.
     */
    private var pendingText: Boolean = false
    private var initialized: Boolean = false

    private val textWatcher: TextWatcher = object : TextWatcher {
        // The argument is the EditText's own buffer, so after typing, editable and the EditText
        // share one Editable.
        override fun afterTextChanged(s: Editable) = applyEditable(s)
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    init {
        inflate(context, R.layout.layout_otp_child, this)
        codeEditText = rootView.findViewById(R.id.edit_code_real)
        codeWrapper = rootView.findViewById(R.id.code_wrapper)
        // The attributes are read by numeric position, which relies on the order of attributes in
        // the InputOtp styleable declaration.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.InputOtp, 0, 0)
        try {
            // An empty string gives null from firstOrNull, which keeps the default.
            codeMaskChar = a.getString(8)?.firstOrNull() ?: codeMaskChar
            codePlaceholder = a.getString(9)?.firstOrNull() ?: codePlaceholder
            codeEditText?.inputType = a.getInt(6, inputType)
            maskTheCode = a.getBoolean(10, maskTheCode)
            maxLength = a.getInt(5, maxLength)
            pinBackgroundRes = a.getResourceId(11, R.drawable.bg_controls_input_shape_default)
            a.getString(4)?.let {
                // Styled initial text is cut to maxLength, for example "1234567" with 6 becomes
                // "123456", and is held until the cells exist.
                applyEditable(Editable.Factory.getInstance().newEditable(if (it.length > maxLength) it.subSequence(0, maxLength) else it))
            }
            alphaOnDisabled = a.getFloat(7, alphaOnDisabled).coerceIn(0f, 1f)
            textColor = a.getColor(2, textColor)
            textColorHint = a.getColor(3, textColorHint)
            spacing = a.getDimension(1, 0f)
            // This runs before the cells are added, so it reaches only the views inflated from
            // layout_otp_child.
            setEnabled(a.getBoolean(0, enabled))
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle()
        }
        initialized = true
        // Clear the wrapper first so it holds exactly maxLength cells, with a blank divider of the
        // styled spacing (8 dp by default) between neighbours.
        codeWrapper?.run {
            removeAllViews()
            dividerDrawable = createSpacingDrawable()
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
        (0 until maxLength).forEach { _ ->
            codeWrapper?.addView(
                inflate(context, R.layout.layout_otp, null).apply {
                    // Each cell has zero width and weight 1, so all cells split the row equally,
                    // for example 6 cells each get a sixth.
                    findViewById<TextView>(R.id.tvCode)
                        .setBackgroundResource(pinBackgroundRes)
                },
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
            )
        }
        // The watcher is attached only below, so this setText does not redraw the cells, and the
        // pendingText post handles that.
        if (editable.isNotEmpty()) {
            codeEditText?.setText(editable)
        }
        codeEditText?.filters = arrayOf(
            InputFilter.LengthFilter(
                maxLength
            )
        )
        // Removing first keeps the watcher registered only once.
        codeEditText?.removeTextChangedListener(textWatcher)
        codeEditText?.addTextChangedListener(textWatcher)
        codeWrapper?.setOnClickListener { requestCodeFocus() }
        if (pendingText) {
            pendingText = false
            // Posting delays the first draw, so a listener assigned right after construction still
            // gets the initial call.
            post {
                applyEditable(editable)
            }
        }
    }

    /**
     * The divider is a blank bitmap spacing pixels wide, at least 1, or 8 dp when spacing is 0,
     * and always 8 dp tall. For example, spacing 12.6 gives 12 px.
     */
    private fun createSpacingDrawable() = BitmapDrawable(
        context.resources, Bitmap.createBitmap(
            if (spacing > 0f) spacing.toInt().coerceAtLeast(1) else context.dpToPx(8),
            context.dpToPx(8),
            Bitmap.Config.ALPHA_8
        )
    )

    /**
     * Text longer than the new length stays in editable; with "12345" and maxLength 4, the cells
     * show "1234" and the listener gets "12345" with false.
     */
    private fun rebuildCells() {
        codeWrapper?.removeAllViews()
        (0 until maxLength).forEach { _ ->
            codeWrapper?.addView(
                inflate(context, R.layout.layout_otp, null).apply {
                    findViewById<TextView>(R.id.tvCode)
                        .setBackgroundResource(pinBackgroundRes)
                },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            )
        }
        codeEditText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        updateCodeViews()
    }

    private fun applyEditable(editable: Editable) {
        this.editable = editable
        if (initialized) updateCodeViews()
        else pendingText = true
    }

    /**
     * Loops over the actual child count rather than maxLength, so it draws only the cells that
     * exist.
     */
    private fun updateCodeViews() {
        (0 until (codeWrapper?.childCount ?: 0)).forEach { i ->
            val codeView = codeWrapper?.getChildAt(i)
            // With text "12", 4 cells and masking off, the cells show 1, 2, placeholder,
            // placeholder, and with masking on the first two show codeMaskChar.
            val codeText = if (editable.length > i) if (maskTheCode) codeMaskChar else editable[i]
            else codePlaceholder
            val codeColor = if (editable.length > i) textColor else textColorHint
            codeView?.findViewById<TextView>(R.id.tvCode)?.apply {
                this.text = codeText.toString()
                setTextColor(codeColor)
                // The size is applied in sp on every redraw, so the textSize setter takes effect
                // through applyEditable.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@InputOtp.textSize)
            }
        }
        onCodeChangedListener?.invoke(editable.toString(), editable.length == maxLength)
    }

    /**
     * The setter stores a cut copy, and then setText fires the watcher, which replaces editable
     * with the EditText's own buffer.
     */
    var text: CharSequence
        get() = editable
        set(value) {
            applyEditable(
                Editable.Factory.getInstance().newEditable(
                    if (value.length > maxLength) value.subSequence(0, maxLength) else value
                )
            )
            codeEditText?.setText(if (value.length > maxLength) value.subSequence(0, maxLength) else value)
        }

    fun requestCodeFocus() {
        codeEditText?.run {
            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                this, InputMethodManager.SHOW_IMPLICIT
            )
            // Inside run, text is the EditText's text, so the cursor moves to the end of what was
            // typed.
            setSelection(text.length)
        }
    }

    override fun isEnabled() = enabled

    /**
     * super.setEnabled is not called, so the layout's own View flag stays as it was and only the
     * children change.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        setChildrenEnabled(this, enabled, alphaOnDisabled)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always forced to exactly 64 dp, whatever the parent asks for.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(context.dpToPx(64), MeasureSpec.EXACTLY)
        )
    }
    
    companion object {
        private fun setChildrenEnabled(
            viewGroup: ViewGroup?,
            enabled: Boolean,
            alphaOnDisabled: Float
        ) {
            if (viewGroup == null) return
            viewGroup.children.forEach { child ->
                if (child is ViewGroup) setChildrenEnabled(child, enabled, alphaOnDisabled)
                // ImageViews keep their alpha but are still disabled, and nested groups are
                // handled before their own alpha and flag are set.
                if (child !is ImageView) child.alpha = if (enabled) 1f else alphaOnDisabled
                child.isEnabled = enabled
            }
        }
    }
}
