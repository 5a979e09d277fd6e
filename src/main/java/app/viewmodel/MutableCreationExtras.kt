/*
 * Copies entries from another CreationExtras; the no-argument form starts empty.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(Empty)

    init {
        extras.putAll(initialExtras.extras)
    }
}
