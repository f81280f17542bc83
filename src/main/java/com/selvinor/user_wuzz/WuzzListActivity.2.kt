package com.selvinor.user_wuzz

// Members and statements of WuzzListActivity moved here unchanged: they name what no file holds
// (WuzzListHelper, the location-settings result, CustomActivity.stateHolder). resultLauncher was a
// property; the other was a line of onCreate.

    /**
     * This is a property initializer because registerForActivityResult must be called before the
     * activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // The user accepted, so read the device location again.
                WuzzListHelper(this).getCurrentLatLng()
            } else {
                (WuzzListHelper(this).getDefaultLatLng())
                    .let {
                        // Otherwise offer the default location. The secondary button reloads the
                        // list from it, and shouldFinishActivity = true is passed.
                        show(
                            title = getString(R.string.text_sorry),
                            message = getString(R.string.wuzz_location_not_set),
                            primaryBtnLabel = getString(R.string.action_give_up),
                            secondaryBtnLabel = getString(R.string.wuzz_use_preferred),
                            secondAction = { _, _, _ ->
                                WuzzListActions(this)
                                    .refreshListFromLocation(latLng = it)
                            },
                            shouldFinishActivity = true
                        )
                    }
            }
        }



        this.stateHolder.observe(this) { WuzzListActions(this).states(it) }

