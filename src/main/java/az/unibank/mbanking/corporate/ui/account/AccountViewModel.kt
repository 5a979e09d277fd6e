package az.unibank.mbanking.corporate.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.corporate.remote.AccountDao
import app.corporate.remote.Resource
import app.dialog2.SingleLiveEvent
import app.account.MyAccountsFetcher
import app.account.MyCardsFetcher
import az.unibank.mbanking.corporate.data.local.AnotherBankTransferSenderReceiver
import az.unibank.mbanking.corporate.data.local.BudgetTransferSenderReceiver
import az.unibank.mbanking.corporate.data.local.TransferSenderReceiver
import az.unibank.mbanking.corporate.data.model.AccountInfo
import az.unibank.mbanking.corporate.data.model.AccountStatement
import az.unibank.mbanking.corporate.data.model.BankInfoResponse
import az.unibank.mbanking.corporate.data.model.BudgetAccountItem
import az.unibank.mbanking.corporate.data.model.BudgetLevelItem
import az.unibank.mbanking.corporate.data.model.Card
import az.unibank.mbanking.corporate.data.model.CardBlockUnblockResponse
import az.unibank.mbanking.corporate.data.model.CardPinChangeResponse
import az.unibank.mbanking.corporate.data.model.CardStatementItem
import az.unibank.mbanking.corporate.data.model.CommonListObject
import az.unibank.mbanking.corporate.data.model.UpdateDescriptionResponse
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpResponse
import kotlinx.coroutines.launch

/**
 * Each request result sits in its own private MutableLiveData and is exposed read-only. The
 * exceptions are blockCard and unblockCard, whose getters return the MutableLiveData itself, so
 * callers can set values there too.
 */
class AccountViewModel(
    val repository: app.corporate.remote.AccountDao
) : ViewModel() {

    // Created but never read
    private val _accountSource = MutableLiveData<app.corporate.remote.AccountDao>()
    private val _accountInfo = MutableLiveData<Resource<AccountInfo>>()
    val accountInfo: LiveData<Resource<AccountInfo>> get() = _accountInfo

    private val _blockCard = MutableLiveData<Resource<CardBlockUnblockResponse>>()
    val blockCard get() = _blockCard

    private val _unblockCard = MutableLiveData<Resource<CardBlockUnblockResponse>>()
    val unblockCard get() = _unblockCard

    private val _accountList = MutableLiveData<Resource<CommonListObject<AccountInfo>>>()
    val accountList: LiveData<Resource<CommonListObject<AccountInfo>>> get() = _accountList

    private val _cardList = MutableLiveData<Resource<CommonListObject<Card>>>()
    val cardList: LiveData<Resource<CommonListObject<Card>>> get() = _cardList

    private val _statement = MutableLiveData<Resource<AccountStatement>>()
    val statement: LiveData<Resource<AccountStatement>> get() = _statement

    private val _cardStatement = MutableLiveData<Resource<List<CardStatementItem>>>()
    val cardStatements: LiveData<Resource<List<CardStatementItem>>> get() = _cardStatement

    private val _budgetLevels = MutableLiveData<Resource<List<BudgetLevelItem>>>()
    val budgetLevels: LiveData<Resource<List<BudgetLevelItem>>> get() = _budgetLevels

    private val _budgetAccounts = MutableLiveData<Resource<List<BudgetAccountItem>>>()
    val budgetAccounts: LiveData<Resource<List<BudgetAccountItem>>> get() = _budgetAccounts

    private val _transfer = MutableLiveData<Resource<TransferSenderReceiver>>()
    val transfer: LiveData<Resource<TransferSenderReceiver>> get() = _transfer

    private val _bankInfo = MutableLiveData<Resource<BankInfoResponse>>()
    val bankInfo: LiveData<Resource<BankInfoResponse>> get() = _bankInfo

    private val _status = MutableLiveData<Resource<Any>>()
    val status: LiveData<Resource<Any>> get() = _status

    private val _budgetTransfer = MutableLiveData<Resource<BudgetTransferSenderReceiver>>()
    val budgetTransfer: LiveData<Resource<BudgetTransferSenderReceiver>> get() = _budgetTransfer

    private val _anotherBankTransfer = MutableLiveData<Resource<AnotherBankTransferSenderReceiver>>()
    val anotherBankTransfer: LiveData<Resource<AnotherBankTransferSenderReceiver>> get() = _anotherBankTransfer

    /**
     * Unlike the other results, pin change and OTP verification use SingleLiveEvent and are
     * exposed with that type instead of LiveData.
     */
    private val _pinChange = SingleLiveEvent<Resource<CardPinChangeResponse>>()
    val pinChange: SingleLiveEvent<Resource<CardPinChangeResponse>> get() = _pinChange

    private val _verifyPinOtp = SingleLiveEvent<Resource<VerifyCardPinOtpResponse>>()
    val verifyPinOtp: SingleLiveEvent<Resource<VerifyCardPinOtpResponse>> get() = _verifyPinOtp

    private val _updateDescription = MutableLiveData<Resource<UpdateDescriptionResponse>>()
    val updateDescription: LiveData<Resource<UpdateDescriptionResponse>> get() = _updateDescription

    /**
     * selectedId starts at 0L, not null, so a null check alone does not show whether an id was
     * ever set.
     */
    var accountId: String? = null
    var selectedId: Long? = 0L

    /**
     * Launched in viewModelScope, so the work is cancelled when this view model is cleared. The
     * fetcher gets this view model, a fixed 0, the given page unchanged, and null.
     */
    fun loadStatementPage(page: Int) {
        viewModelScope.launch(block = MyAccountsFetcher(this@AccountViewModel, 0, page, null))
    }

    fun loadAllAccounts() {
        // Same launch pattern as above, but with fixed arguments 0 and 100 and no page parameter.
        viewModelScope.launch(block = MyCardsFetcher(this@AccountViewModel, 0, 100, null))
    }

}
