/*
 * Shows a list of companies and reacts when the user picks one. Data comes through the shared
 * UserManagementViewModel: onCreate attaches one CompanyListObserver to each of three LiveData
 * streams, told apart by index 0, 1 and 2, and then asks for the list. A tap reads the TIN claim
 * from the current access token and compares it with the tapped company's TIN. A different TIN
 * starts Firebase token deletion, while a matching or missing claim closes the screen.
 */
package az.unibank.mbanking.corporate.ui.other

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import az.unibank.mbanking.corporate.data.model.CompanyItem
import az.unibank.mbanking.corporate.ui.auth.UserManagementViewModel
import bindings.CompanyListLayoutBinding
import app.company.CompanyListActivityBase
import app.company.CompanyListObserver
import listeners.OnItemClickListener
import session.PaymentPathProvider
import com.auth0.android.jwt.JWT

class CompanyListActivity : CompanyListActivityBase(), OnItemClickListener {

    lateinit var binding: CompanyListLayoutBinding
    val viewModel: UserManagementViewModel by viewModels()
    @JvmField
    var companies: List<CompanyItem> = mutableListOf()

    @JvmField
    var selectedPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CompanyListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.userToken.observe(this, CompanyListObserver(this, 0))
        viewModel.companyItems.observe(this, CompanyListObserver(this, 1))
        viewModel.secondResponse.observe(this, CompanyListObserver(this, 2))

        // Called after the observers are attached, with arguments 0 and 20 as they stand; the
        // results arrive through those observers.
        viewModel.companyList(0, 20)

        binding.icClose.setOnClickListener {
            finish()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        selectedPosition = position

        companies[position].also { company ->
            if (PaymentPathProvider.currentToken()?.accessToken != null) {
                val jwt = PaymentPathProvider.currentToken()?.accessToken!!
                // the signed-in company's TIN is carried as a claim in the access token
                val payload = JWT(jwt).getClaim("TIN").asString()
                // A null claim counts as a match, so the screen closes. For example, a claim of
                // "111" and a company TIN of "222" trigger deletion, while "111" and "111" close
                // the screen.
                if (payload != null && payload != company.tin) {
                    viewModel.deleteFirebaseToken()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onNothingSelected() {}

    companion object {
        /** The observers start from the first entry. */
        const val DEFAULT_INDEX = 0
    }
}
