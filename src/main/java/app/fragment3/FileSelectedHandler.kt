/*
 * Passes a selected file's name and extension unchanged to the fragment's openFile and does
 * nothing else.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class FileSelectedHandler(val fragment: ObjectCodeFragment) : (String, String) -> Unit {
    override fun invoke(fileName: String, fileExt: String) {
        fragment.openFile(fileName, fileExt)
    }
}
