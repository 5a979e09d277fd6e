/*
 * Forwards each (fileName, fileExt) call to StaticObjectCodeFragment.openPreview together with the
 * held fragment, exactly as the download handler does.
 */
package app.pelnelin.objectcode

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcodestatic.StaticObjectCodeFragment

internal class FileSaveHandler(private val fragment: StaticObjectCodeFragment) :
    Function2<String, String, Unit> {

    override fun invoke(fileName: String, fileExt: String) {
        with(fragment) {
            StaticObjectCodeFragment.openPreview(this, fileName, fileExt)
        }
    }
}
