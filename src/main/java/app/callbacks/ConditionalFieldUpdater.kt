/*
 * Reacts to a radio choice by rebuilding the conditional part of AggregatorListFragment's form. It
 * clears the fragment's imageView container, then finds the first billing parameter whose
 * conditionName and conditionValue equal the chosen paramName and value. A text parameter is
 * applied to the radio view's selected input and hides cardView. A select parameter becomes a new
 * SelectInputView, wired to OpenValueListAction and added to the container.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import app.billing.SelectInputView
import az.unibank.mbanking.corporate.ui.create.payment.AggregatorListFragment
import az.unibank.mbanking.corporate.ui.custom.RadioGroupView
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class ConditionalFieldUpdater(
    private val fragment: AggregatorListFragment,
    private val view: RadioGroupView
) : Function3<String?, String?, Int, Unit>{
        override fun invoke(paramName: String?, value: String?, id: Int) {
            // cardView is shown first and hidden again only when the match is a text parameter;
            // with no match it stays visible and the container stays empty.
            fragment.binding?.cardView?.visibility = View.VISIBLE
            (fragment.binding?.imageView as LinearLayout?)?.removeAllViews()

            fragment.aggregatorResponse?.billingParameters?.firstOrNull {
                it?.conditionName == paramName && it?.conditionValue == value
            }?.let {
                val inputView = when (it.componentType) {
                    "text" -> {
                        fragment.binding?.cardView?.visibility = View.GONE
                        view.getSelectedInputView()?.apply {
                            setView(it)
                        }
                    }
                    "select" -> fragment.context?.let { context ->
                        SelectInputView(context as FragmentContextWrapper).apply {
                            setView(it)
                            setOnSelect(OpenValueListAction(it,
                                fragment, this))
                        }
                    }
                    else -> LinearLayout(view.context)
                }

                if(it.componentType != "text"){
                    (fragment.binding?.imageView as LinearLayout?)?.addView(inputView)
                }
            }
    }
}
