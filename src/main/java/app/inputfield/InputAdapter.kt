/*
 * RecyclerView adapter that shows a list of InputUiModel rows as editable fields. A row whose
 * inputType matches MaskInputViewHolder.viewType gets the phone layout, and every other row gets
 * the plain layout. Binding copies a model into its views and attaches watchers. The watchers and
 * the remove button report back through onTextChanged and onRemoveClick, using the position fixed
 * at bind time. setItems replaces the whole list and redraws it.
 */
package app.inputfield

import android.annotation.SuppressLint
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.dp
import az.unibank.mbanking.corporate.databinding.ItemInputBinding
import az.unibank.mbanking.corporate.databinding.ItemPhoneInputBinding

class InputAdapter(
    private val onRemoveClick: (index: Int) -> Unit,
    private val onTextChanged: (index: Int, text: String?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<InputUiModel> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The model's inputType doubles as the view type, and null falls back to 0. Example: null
        // selects InputViewHolder, while an inputType equal to 3 selects MaskInputViewHolder and
        // is also applied as the field's inputType.
        return items[position].inputType ?: InputViewHolder.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InputViewHolder) {
            val inputModel = items[position]
            // Binding only adds watchers and never removes them. Without this, a reused holder
            // would still carry watchers added for an earlier position.
            holder.setIsRecyclable(false)

            with(holder.binding) {
                // The text is set before this bind's watchers are attached, so filling the field
                // is not reported through them.
                inputItem.setText(inputModel.text.orEmpty())

                with(inputItem) {
                    hint = inputModel.inputHint.orEmpty()

                    inputModel.inputType?.let(block = {
                        inputType = it
                    })

                    inputModel.inputHint?.let(block = {
                        hint = it
                    })

                    addTextChangedListener(
                        ClearErrorWatcher(
                            holder
                        )
                    )
                    // The watcher reports edits with the position captured here, which is the
                    // index CreateAdapterAction uses to update inputItems.
                    addTextChangedListener(
                        TextChangeWatcher(
                            onTextChanged,
                            position
                        )
                    )

                    // Read-only rows can't be typed into, and the remove button is hidden for them
                    // as well.
                    isEnabled = inputModel.isEditable
                }

                removeItem.isVisible = inputModel.isEditable

                holder.binding.removeItem.setOnClickListener(
                    InputViewHolder.RemoveClickListener(
                        onRemoveClick,
                        position
                    )
                )

                // show input error
                if (inputModel.errorText == null) {
                    // Without an error, the box stroke is hidden; with one, the message is shown
                    // and both strokes are set to dp(dp = 1). ClearErrorWatcher undoes this once
                    // the user types.
                    inputLayout.boxStrokeWidth = 0
                    inputLayout.boxStrokeWidthFocused = 0
                } else {
                    inputLayout.error = inputModel.errorText
                    inputLayout.boxStrokeWidth = dp(dp = 1)
                    inputLayout.boxStrokeWidthFocused = dp(dp = 1)
                }
                // A value of 0 or less leaves the field's filters unchanged. Example: 20 allows at
                // most 20 characters.
                if (inputModel.inputMaxLength > 0) {
                    inputItem.filters = arrayOf(InputFilter.LengthFilter(inputModel.inputMaxLength))
                }
            }
        } else if (holder is MaskInputViewHolder) {
            // Same steps as the plain branch, applied to ItemPhoneInputBinding with the mask
            // watcher and listener classes.
            val inputModel = items[position]
            holder.setIsRecyclable(false)

            with(holder.binding) {
                inputItem.setText(inputModel.text.orEmpty())

                with(inputItem) {
                    hint = inputModel.inputHint.orEmpty()

                    inputModel.inputType?.let(block = {
                        inputType = it
                    })

                    inputModel.inputHint?.let(block = {
                        hint = it
                    })

                    addTextChangedListener(
                        MaskClearErrorWatcher(
                            holder
                        )
                    )
                    addTextChangedListener(
                        MaskTextChangeWatcher(
                            onTextChanged,
                            position
                        )
                    )

                    isEnabled = inputModel.isEditable
                }

                removeItem.isVisible = inputModel.isEditable

                holder.binding.removeItem.setOnClickListener(
                    MaskInputViewHolder.RemoveClickListener(
                        onRemoveClick,
                        position
                    )
                )

                // show input error
                if (inputModel.errorText == null) {
                    inputLayout.boxStrokeWidth = 0
                    inputLayout.boxStrokeWidthFocused = 0
                } else {
                    inputLayout.error = inputModel.errorText
                    inputLayout.boxStrokeWidth = dp(dp = 1)
                    inputLayout.boxStrokeWidthFocused = dp(dp = 1)
                }
                if (inputModel.inputMaxLength > 0) {
                    inputItem.filters = arrayOf(InputFilter.LengthFilter(inputModel.inputMaxLength))
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than this one, including 0, inflates the plain layout.
            MaskInputViewHolder.viewType -> MaskInputViewHolder(
                binding = ItemPhoneInputBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
            )

            else -> InputViewHolder(
                binding = ItemInputBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
            )
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced and every
     * row is rebound.
     */
    fun setItems(inputModels: List<InputUiModel>?) {
        if (inputModels != null) {
            this.items.clear()
            this.items.addAll(inputModels)
            notifyDataSetChanged()
        }
    }

    class InputViewHolder(
        val binding: ItemInputBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType: Int = 0
        }

        /**
         * Holds the bind-time position, so a click reports that index even if the list has since
         * shifted.
         */
        class RemoveClickListener(
            private val onRemoveClick: (index: Int) -> Unit,
            private val position: Int,
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                onRemoveClick(position)
            }
        }
    }

    class MaskInputViewHolder(
        val binding: ItemPhoneInputBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType: Int = 3
        }

        class RemoveClickListener(
            private val onRemoveClick: (index: Int) -> Unit,
            private val position: Int,
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                onRemoveClick(position)
            }
        }
    }
}
