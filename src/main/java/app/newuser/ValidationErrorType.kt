package app.newuser

/**
 * The code of the first failed check on the new-user form: 1 name, 2 surname, 3 e-mail, 4 phone,
 * 5 account, 6 merchant (object code).
 */
typealias ValidationErrorType = Int
