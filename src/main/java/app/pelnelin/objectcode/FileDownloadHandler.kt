/*
 * Adapts a two-string callback, (fileName, fileExt), into a call to
 * StaticObjectCodeFragment.openPreview, with the held fragment passed as its first argument.
 */
package app.pelnelin.objectcode

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeFragment

internal class FileDownloadHandler(private val fragment: StaticObjectCodeFragment) :
    Function2<String, String, Unit> {

    override fun invoke(fileName: String, fileExt: String) {
        with(fragment) {
            StaticObjectCodeFragment.openPreview(this, fileName, fileExt)
        }
    }
}
