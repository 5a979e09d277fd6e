/*
 * Turns a chosen URI string into an AddNewImageFile intent sent through the fragment's view model.
 */
package app.fragment3

import az.unibank.mbanking.corporate.clean.ui.pelnelin.objectcode.ObjectCodeFragment

class SelectOptionHandler(val fragment: ObjectCodeFragment) : (String) -> Unit {
    override fun invoke(uri: String) {
        fragment.withVM {
            onIntent(ObjectCodeIntent.AddNewImageFile(uri))
        }
    }
}
