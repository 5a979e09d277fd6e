/*
 * Lists the actions the new-user screen can send: validate, add or update a user, or look up an
 * account.
 */
package app.newuser

sealed class NewUserInput {
    /**
     * Only name is nullable among the four fields, in this class and in the two below.
     */
    data class ValidateInputs(
        val name: String?,
        val surname: String,
        val email: String,
        val phone: String
    ) : NewUserInput()
    data class AddNewUser(
        val name: String?,
        val surname: String,
        val email: String,
        val phone: String
    ) : NewUserInput()
    data class UpdateUser(
        val name: String?,
        val surname: String,
        val email: String,
        val phone: String
    ) : NewUserInput()

    data class GetAccountById(val accountId: String): NewUserInput()
}
