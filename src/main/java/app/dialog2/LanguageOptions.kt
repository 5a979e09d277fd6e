/*
 * Lists three selectable languages, each built from a native-language name and a short language
 * code.
 */
package app.dialog2

import az.unibank.mbanking.corporate.data.local.CommonItemString

object LanguageOptions {

    val languages = listOf(
        CommonItemString("Azərbaycan dili", "az"),
        CommonItemString("English", "en"),
        CommonItemString("Русский", "ru")
    )
}
