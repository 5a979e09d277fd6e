package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base2.BaseWrapDialogFragment
import app.ui.binding.DialogSelectBinding

/**
 * Button labels come from the constructor, so a recreated dialog needs these values passed again.
 * headerText, when given, becomes the no button's label.
 * The system recreates it with no arguments and without the caller's callbacks, so it then closes,
 * and the step that asked is taken again.
 */
class ChoiceDialog(
    private val title: String,
    private val message: String,
    private val subtitle: String? = null,
    private val headerText: String? = null,
    private val onYesClick: (() -> Unit)? = null,
    private val onNoClick: (() -> Unit)? = null
) : BaseWrapDialogFragment<DialogSelectBinding>() {
    private val onDismissClick: (() -> Unit)? = null

    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View) {
        headerText?.let { binding.noButton.text = it }

        // subtitle, when given, becomes the yes button's label; null keeps the layout's label.
        subtitle?.let { binding.yesButton.text = it }

        binding.labelTitle.text = title
        binding.labelSubTitle.text = message

        // The callback runs before dismiss(), so a callback that throws leaves the dialog open.
        binding.yesButton.setOnClickListener {
            onYesClick?.invoke()
            dismiss()
        }

        binding.noButton.setOnClickListener {
            onNoClick?.invoke()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSelectBinding
        get() = DialogSelectBinding::inflate
}
