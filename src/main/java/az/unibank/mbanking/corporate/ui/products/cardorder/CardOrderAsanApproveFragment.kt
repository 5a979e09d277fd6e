/*
 * Shows a waiting screen for a card order's signature, driven by an order id, a key and a
 * verification code passed in the fragment arguments. When the view is created it adds an animated
 * dots loader, shows the code and asks CardOrderViewModel for the status once. The observer on
 * viewModel.result then switches between the loader, an inline status panel and an alert dialog.
 * Each finished outcome leaves through the activity's back press, either after the 3000 ms helper
 * or from the dialog's OK button.
 */
package az.unibank.mbanking.corporate.ui.products.cardorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import az.unibank.mbanking.corporate.R
import az.unibank.mbanking.corporate.ui.products.cardorder.viewmodel.CardOrderViewModel
import app.base.BaseDialogFragment
import app.util.dpToPx
import app.util.withLifecycleScope
import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader

class CardOrderAsanApproveFragment : BaseDialogFragment() {

    /**
     * Nullable so the view can be released in onDestroyView; every binding!! below assumes the
     * view is still alive.
     */
    private var binding: CardOrderAsanBinding? = null

    /**
     * viewModels() scopes this instance to this fragment, so its result LiveData is separate from
     * the one on the confirmation screen.
     */
    private val viewModel: CardOrderViewModel by viewModels()



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardOrderAsanBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            // The loader is built in code; sizes go through dpToPx so they scale with screen
            // density, e.g. a 6 dp dot radius growing to 8 dp when selected, with 8 dp between
            // dots.
            progressContainer.addView(
                LinearDotsLoader(requireContext()).apply {
                    noOfDots = 6
                    animDur = 200
                    radius = dpToPx(context, 6)
                    defaultColor = ContextCompat.getColor(context, R.color.gray2)
                    selectedColor = ContextCompat.getColor(context, R.color.colorAccent)
                    dotsDistance = dpToPx(context, 8)
                    expandOnSelect = true
                    isSingleDir = true
                    selRadius = dpToPx(context, 8)
                    firstShadowColor = ContextCompat.getColor(context, R.color.gray2)
                    secondShadowColor = ContextCompat.getColor(context, R.color.gray2)
                    showRunningShadow = true
                },
            )

            // Missing arguments become empty strings rather than null, and getStatus is still
            // called with them.
            val orderId = arguments?.getString("orderId") ?: ""
            // The response id is read from the "key" argument that the confirmation screen fills
            // with the signing key.
            val responseId = arguments?.getString("key") ?: ""
            val code = arguments?.getString("verificationCode") ?: ""
            binding!!.codeText.setText(code)
            viewModel.getStatus(responseId, orderId, false)
            backText.setOnClickListener { activity?.onBackPressed() }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which the
        // binding!! calls rely on.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                // Status 3 keeps the loader on screen and the status panel hidden.
                3 -> {
                    binding!!.progressContainer.visibility = View.VISIBLE
                    binding!!.statusContainer.visibility = View.GONE
                }
                1 -> {
                    // A success result means the signature was created; a rejection or a timeout
                    // arrives as an error.
                    if (result.error == null){
                        binding!!.progressContainer.visibility = View.GONE
                        binding!!.statusContainer.visibility = View.VISIBLE
                        binding!!.statusText.text = "Əməliyyatınız uğurla yerinə yetirildi.\nSiyahıya yönləndirirsiniz..."
                        // The helper is given a 3000 ms wait; the success icon is set in mainBody,
                        // and back navigation sits in finallyBody.
                        withLifecycleScope(
                            waitTime = 3000,
                            mainBody = {
                                binding!!.statusImage.setImageResource(R.drawable.ic_success_new)
                                binding!!.statusText.text = "Əməliyyatınız uğurla yerinə yetirildi.\nSiyahıya yönləndirirsiniz..."
                            }, finallyBody = {
                                activity?.onBackPressed()
                            })
                    }
                    else {
                        binding!!.progressContainer.visibility = View.GONE
                        binding!!.statusContainer.visibility = View.VISIBLE
                        binding!!.statusText.text = "Əməliyyatınız rədd edilib."
                        // Same flow as the success branch, but with the error icon and the
                        // rejection text.
                        withLifecycleScope(
                            waitTime = 3000,
                            mainBody = {
                                binding!!.statusImage.setImageResource(R.drawable.ic_error_new)
                                binding!!.statusText.text = "Əməliyyatınız rədd edilib."
                            }, finallyBody = {
                                activity?.onBackPressed()
                            })
                    }

                }
                // Status 2 hides the loader but leaves the status panel untouched, and uses a
                // fixed text when there is no error message.
                2 -> {
                    binding!!.progressContainer.visibility = View.GONE
                    showMessage(result.error?.message ?: "Əməliyyatınız rədd edilib")
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which also leaves the screen.
     */
    fun showMessage(message: String) {
        val title = getString(R.string.attention)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> activity?.onBackPressed() }
            .show()
    }


}
