/*
 * ViewModel holding one exit pass as an ObservedOnceLiveData of CynoNexModel.
 */
package com.selvinor.parking_ticket_exit_pass

import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import parking.pass.CynoNexModel

class CynoNexViewModel: ViewModel() {
    val exitPass = ObservedOnceLiveData<CynoNexModel>()
}
