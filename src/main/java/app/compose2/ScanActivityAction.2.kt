package app.compose2

import app.insertticket.ui.InsertTicketFragment

// Kind 2 of ScanActivityAction (the manual ticket dialog's reset), kept here until
// app.insertticket.ui.InsertTicketFragment compiles; it goes back into ScanActivityAction's when then.
            2 -> {
                val fm = activity.supportFragmentManager
                // This is the same tag InsertTicketDialogLauncher shows the dialog under. If no
                // dialog is found, only lastCode is cleared.
                val fragment = fm.findFragmentByTag("Oc.e") as InsertTicketFragment?
                if (fragment != null) {
                    // Clear both inputs of the manual ticket dialog and recompute its validity.
                    val vm2 = fragment.viewModel
                    vm2.navigateEvent.value = null
                    vm2.isInputValid.value = vm2.errorEvent.value != null && vm2.navigateEvent.value != null
                    val vm3 = fragment.viewModel
                    vm3.errorEvent.value = null
                    vm3.isInputValid.value = vm3.errorEvent.value != null && vm3.navigateEvent.value != null
                }
                activity.viewModel.lastCode = ""
            }
