/*
 * Lets the user order a credit. onCreate sets the title and toolbar, and puts "+994" plus the
 * number read from the stored access token into the phone field when one is present. It also
 * limits the input field with RangeInputFilter. The submit button and toolbar image pass clicks to
 * CreditOrderClickListener with codes 0 and 1. The screen closes once viewModel.result reports
 * status 1.
 */
package az.unibank.mbanking.corporate.ui.products.credit

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import az.unibank.mbanking.corporate.R
import app.base.BaseActivity
import br.com.sapereaude.maskedEditText.MaskedEditText
import com.auth0.android.jwt.JWT
import com.google.android.material.button.MaterialButton
import app.ui.binding.CommonLayoutBinding
import app.dialog2.RangeInputFilter
import app.ui.credit.CreditOrderClickListener
import app.corporate.remote.Resource
import session.PaymentPathProvider
import az.unibank.mbanking.corporate.ui.products.setupToolbar

class CreditOrderActivity : BaseActivity() {

    lateinit var binding: CreditOrderBinding
    val viewModel: CreditOrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditOrderBinding.inflate(layoutInflater)
        setContentView(binding.constraintLayout)

        ((binding.extraRef as CommonLayoutBinding).secondView as TextView).text =
            getString(R.string.credit_order_title)

        setupToolbar(((binding.extraRef as CommonLayoutBinding).toolbar))

        val token = PaymentPathProvider.getUserToken()
        val accessToken = token?.accessToken
        // The phone number is taken from the "sub" claim of the access token
        val phoneJWTToken =
            if (accessToken != null) {
                // JWT only decodes the token, and its constructor throws a DecodeException when
                // the token is malformed.
                JWT(accessToken).getClaim("sub").asString()
            } else ""

        // A missing token, absent claim or blank claim skips this, leaving the field empty.
        if (!phoneJWTToken.isNullOrBlank()) {
            (binding.firstView as MaskedEditText).setText("+994" + phoneJWTToken)
        }

        (binding.inputView as AppCompatEditText).filters = arrayOf(RangeInputFilter())

        (binding.secondView as MaterialButton).setOnClickListener(
            CreditOrderClickListener(this, 0)
        )

        ((binding.extraRef as CommonLayoutBinding).extraRef as ImageView?)?.setOnClickListener(
            CreditOrderClickListener(this, 1)
        )

        // Only status 1 closes the screen; other statuses leave the form open.
        viewModel.result.observe(this) {
            when (it.status) {
                1 -> {
                    finish()
                }

                else -> {}
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
