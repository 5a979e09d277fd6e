/*
 * Renames a template through the view model's repository, setting statusLiveData to loading before
 * the call and to success with the new name after.
 */
package app.payment.create

import az.unibank.mbanking.corporate.ui.create.PaymentViewModel
import app.corporate.remote.Resource

 suspend fun renameTemplateCoroutine(model: PaymentViewModel,oldName:String,newName:String) {
    model.statusLiveData.setValue(Resource.loading())
    val liveData = model.statusLiveData
    model.repository.renameTemplate(oldName, newName)
    liveData.setValue(Resource.success(newName))
}
