/*
 * Holds the state of the account and card screens as one MutableLiveData of Resource per kind of
 * request: account info, account and card lists, statements, budget and transfer data, card
 * blocking, PIN change and description updates. Each stream is exposed read-only for observers
 * and, under a *State name, writable for the app.account functions and loader classes. Every
 * public method returns nothing and only launches one of those functions or loaders in
 * viewModelScope, so the work stops when the ViewModel is cleared and callers read outcomes from
 * the streams. Several names lead to the same stream, so observers of any of them see the same
 * values. cardLastDate, selectedId, lastDate and cursor are public @JvmField fields that the class
 * itself never reads.
 */
package az.unibank.mbanking.corporate.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.corporate.remote.AccountDao
import app.corporate.remote.Resource
import app.dialog2.SingleLiveEvent
import app.account.fetchMyAccounts
import app.account.fetchMyCards
import app.account.CardAccountsLoader
import app.account.blockCardCoroutine
import app.account.fetchCardPinOtp
import app.account.fetchCardStatementList
import app.account.fetchCardStatementPdf
import app.account.getAccountInfoCoroutine
import app.account.getAccountStatementExcelCoroutine
import app.account.getAccountStatementListCoroutine
import app.account.getAccountStatementPdfCoroutine
import app.account.verifyCardPinOtpCoroutine
import app.account.CardStatementExcelLoader
import app.account.CardUnblockRequestLoader
import app.account.AccountDescriptionUpdater
import app.account.SenderReceiverDataLoader
import app.account.BudgetTransferDataLoader
import app.account.getAnotherBankTransferData as loadAnotherBankTransferData
import az.unibank.mbanking.corporate.data.model.CardPinChangeRequest
import az.unibank.mbanking.corporate.data.model.TemplateDetailResponse
import az.unibank.mbanking.corporate.data.model.VerifyCardPinOtpRequest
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
 * repository is held as a public property, but no method below touches it. They reach the back end
 * only through the app.account functions and loaders they launch.
 */
class AccountViewModel(
    val repository: app.corporate.remote.AccountDao
) : ViewModel() {

    // Created but never read
    private val _accountSource = MutableLiveData<app.corporate.remote.AccountDao>()
    /**
     * accountInfoState returns this same object, so a write made through it reaches observers of
     * accountInfo.
     */
    private val _accountInfo = MutableLiveData<Resource<AccountInfo>>()
    val accountInfo: LiveData<Resource<AccountInfo>> get() = _accountInfo

    /**
     * blockCard and unblockCard have no declared type, so their getters hand out the
     * MutableLiveData itself rather than a read-only LiveData.
     */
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

    /**
     * The Resource<Any> type lets one stream carry any kind of result. ShareStatementFragment
     * observes it after asking for a PDF or Excel statement.
     */
    private val _status = MutableLiveData<Resource<Any>>()
    val status: LiveData<Resource<Any>> get() = _status

    private val _budgetTransfer = MutableLiveData<Resource<BudgetTransferSenderReceiver>>()
    val budgetTransfer: LiveData<Resource<BudgetTransferSenderReceiver>> get() = _budgetTransfer

    private val _anotherBankTransfer = MutableLiveData<Resource<AnotherBankTransferSenderReceiver>>()
    val anotherBankTransfer: LiveData<Resource<AnotherBankTransferSenderReceiver>> get() = _anotherBankTransfer

    /**
     * A SingleLiveEvent can be assigned to MutableLiveData, as pinChangeState shows, so the PIN
     * streams can be written through the same *State path as the others.
     */
    private val _pinChange = SingleLiveEvent<Resource<CardPinChangeResponse>>()
    val pinChange: SingleLiveEvent<Resource<CardPinChangeResponse>> get() = _pinChange

    private val _verifyPinOtp = SingleLiveEvent<Resource<VerifyCardPinOtpResponse>>()
    val verifyPinOtp: SingleLiveEvent<Resource<VerifyCardPinOtpResponse>> get() = _verifyPinOtp

    private val _updateDescription = MutableLiveData<Resource<UpdateDescriptionResponse>>()
    val updateDescription: LiveData<Resource<UpdateDescriptionResponse>> get() = _updateDescription

    /**
     * cardLastDate starts null and selectedId starts at 0L rather than null; neither is read by
     * the methods here.
     */
    @JvmField var cardLastDate: String? = null
    @JvmField var selectedId: Long? = 0L

    /**
     * Passes 0 and then page to fetchMyAccounts; refreshAccounts calls it with 100.
     */
    fun loadStatementPage(page: Int) {
        viewModelScope.launch { fetchMyAccounts(0, page) }
    }

    /**
     * Always passes 0 and 100 to fetchMyCards; getAllCards and refreshAccounts both end up here.
     */
    fun loadAllAccounts() {
        viewModelScope.launch { fetchMyCards(0, 100) }
    }

    // The writable streams the loaders in app.account publish to, under the names they use.
    val accountListState get() = _accountList
    val cardListState get() = _cardList
    val statementState get() = _statement
    val cardStatementState get() = _cardStatement
    val statusState get() = _status
    val blockCardState get() = _blockCard
    val unblockCardState get() = _unblockCard
    /**
     * These two are declared as MutableLiveData, so the SingleLiveEvent fields are handed out as
     * plain writable LiveData.
     */
    val pinChangeState: MutableLiveData<Resource<CardPinChangeResponse>> get() = _pinChange
    val verifyPinOtpState: MutableLiveData<Resource<VerifyCardPinOtpResponse>> get() = _verifyPinOtp
    val updateDescriptionState get() = _updateDescription
    val accountInfoState get() = _accountInfo
    val bankInfoState get() = _bankInfo
    val budgetAccountsState get() = _budgetAccounts
    val budgetLevelsState get() = _budgetLevels
    val transferState get() = _transfer
    val budgetTransferState get() = _budgetTransfer
    val anotherBankTransferState get() = _anotherBankTransfer

    // The names the card screens observe.
    val cardStatementsLiveData: LiveData<Resource<List<CardStatementItem>>> get() = _cardStatement
    val blockCardLiveData: LiveData<Resource<CardBlockUnblockResponse>> get() = _blockCard
    val unblockCardLiveData: LiveData<Resource<CardBlockUnblockResponse>> get() = _unblockCard
    val cardListLiveData: LiveData<Resource<CommonListObject<Card>>> get() = _cardList
    /**
     * A third name for _pinChange, alongside pinChange and pinChangeState.
     */
    val cardPinChange: SingleLiveEvent<Resource<CardPinChangeResponse>> get() = _pinChange

    /** The account statement's paging mark, the last date shown (the card statement's are accountId and selectedId). */
    @JvmField var lastDate: String? = null
    /**
     * Starts null and, like lastDate, is never read in this class.
     */
    @JvmField var cursor: Long? = null

    /**
     * Launches two separate coroutines and neither waits for the other, so nothing here fixes the
     * order in which the account and card results arrive.
     */
    fun refreshAccounts() {
        loadStatementPage(100)
        loadAllAccounts()
    }

    fun getAllCards() = loadAllAccounts()

    /**
     * Paging is left entirely to the caller: page, size and type pass through unchanged.
     */
    fun getStatement(accountId: String, branch: String, startDate: String, endDate: String, page: Int, size: Int, type: String) {
        viewModelScope.launch { getAccountStatementListCoroutine(accountId, branch, startDate, endDate, page, size, type) }
    }

    /**
     * A null panCode is sent as an empty string, while lastTransactionId is passed on as is, null
     * included.
     */
    fun getCardStatements(beginDate: String, endDate: String, lastTransactionId: Long?, panCode: String?) {
        viewModelScope.launch { fetchCardStatementList(beginDate, endDate, lastTransactionId, panCode ?: "") }
    }

    /**
     * Unlike the plain function calls, each loader class is given this ViewModel explicitly as its
     * first argument.
     */
    fun loadCardAccounts(page: Int, size: Int) {
        viewModelScope.launch { CardAccountsLoader(this@AccountViewModel, page, size).load() }
    }

    fun getAccountInfo(id: String) {
        viewModelScope.launch { getAccountInfoCoroutine(id) }
    }

    fun getBankInfo(bankCode: String) {
        // Called by its full name because it is not imported and this class has a member of the
        // same name.
        viewModelScope.launch { app.account.getBankInfo(this@AccountViewModel, bankCode) }
    }

    fun getAnotherBankTransferData(template: TemplateDetailResponse?) {
        // The import alias keeps this call apart from the member getAnotherBankTransferData it
        // sits in.
        viewModelScope.launch { loadAnotherBankTransferData(this@AccountViewModel, template) }
    }

    fun senderReceiverInfo(template: TemplateDetailResponse?, mode: Int) {
        // load receives the launched coroutine's own scope (this inside launch), so any work it
        // starts in that scope belongs to this coroutine.
        viewModelScope.launch { SenderReceiverDataLoader(this@AccountViewModel, template, mode).load(this) }
    }

    /**
     * Fixes mode at 3; callers that need another mode go through senderReceiverInfo directly.
     */
    fun loadSenderReceiverData(template: TemplateDetailResponse?) = senderReceiverInfo(template, 3)

    /**
     * Shares its name with the no-argument loadAllAccounts, which loads cards. This overload runs
     * BudgetTransferDataLoader with the template, the transfer type and the four no* flags.
     */
    fun loadAllAccounts(template: TemplateDetailResponse?, transferType: Int?, noSender: Boolean, noReceiver: Boolean, noBudgetLevel: Boolean, noClassification: Boolean) {
        viewModelScope.launch {
            // The VAT account list fills the receiver, so it loads while no receiver is chosen.
            with(BudgetTransferDataLoader(this@AccountViewModel, template, transferType, noReceiver, noSender, noBudgetLevel, noClassification)) { load() }
        }
    }

    fun requestBlockCard(cardId: String) {
        viewModelScope.launch { blockCardCoroutine(cardId) }
    }

    /**
     * Unlike requestBlockCard, this accepts a null card id and hands it to the loader unchanged.
     */
    fun requestUnblockCard(cardId: String?) {
        viewModelScope.launch { CardUnblockRequestLoader(this@AccountViewModel, cardId).invoke() }
    }

    /**
     * Only hands the request to fetchCardPinOtp. verifyCardPinOtp sends a separate
     * VerifyCardPinOtpRequest.
     */
    fun changeCardPin(request: CardPinChangeRequest) {
        viewModelScope.launch { fetchCardPinOtp(request) }
    }

    fun verifyCardPinOtp(request: VerifyCardPinOtpRequest) {
        viewModelScope.launch { verifyCardPinOtpCoroutine(request) }
    }

    /**
     * The four export methods take the same arguments: an account id or card number, a date range
     * and an e-mail address. ShareStatementFragment chooses among them by format and by whether it
     * holds an account or a card.
     */
    fun getAccountStatementPdf(accountId: String, startDate: String, endDate: String, email: String) {
        viewModelScope.launch { getAccountStatementPdfCoroutine(accountId, startDate, endDate, email) }
    }

    fun getAccountStatementExcel(accountId: String, startDate: String, endDate: String, email: String) {
        viewModelScope.launch { getAccountStatementExcelCoroutine(accountId, startDate, endDate, email) }
    }

    fun getCardStatementPdf(cardNo: String, startDate: String, endDate: String, email: String) {
        viewModelScope.launch { fetchCardStatementPdf(cardNo, startDate, endDate, email) }
    }

    fun getCardStatementExcel(cardNo: String, startDate: String, endDate: String, email: String) {
        viewModelScope.launch { CardStatementExcelLoader(this@AccountViewModel, cardNo, startDate, endDate, email).load() }
    }

    /**
     * Takes no input of its own; AccountDescriptionUpdater receives only this ViewModel.
     */
    fun loadUpdateDescription() {
        viewModelScope.launch { AccountDescriptionUpdater(this@AccountViewModel).update() }
    }

}
