package contracts

import androidx.activity.result.contract.ActivityResultContracts

/** The name the new-user screen uses for the library's start-for-result contract. */
typealias StartActivityForResultContract = ActivityResultContracts.StartActivityForResult
