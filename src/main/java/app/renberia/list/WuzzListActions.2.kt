package app.renberia.list

// The kind of WuzzListActions that waits on a missing name (WuzzListEventEmitter), moved here
// unchanged from WuzzListActions.kt. Put a kind back into the
// when there once its names exist.
            // When true, vehicleLiveData is set only if both flags of the loading pair are true.
            // When false, WuzzListEventEmitter is launched only if the adapter exists and holds no
            // items.
            2 -> {
                val b = it as Boolean
                if (b) {
                    val model = activity.viewModel
                    // A null pair skips the vehicle update.
                    val pair = model.loadingLiveData.d() as Pair<*, *>?
                    if (pair != null) {
                        val booleanValue = pair.first as Boolean
                        val booleanValue1 = pair.second as Boolean
                        if (booleanValue && booleanValue1) {
                            // A fresh object, so observers always see a new value.
                            model.vehicleLiveData.k(Any())
                        }
                    }
                } else {
                    val adapter = activity.adapter
                    if (adapter != null && adapter.itemCount == 0) {
                        val model = activity.viewModel
                        model.viewModelScope.launch(block = WuzzListEventEmitter(model, true, true))
                    }
                }
            }
            
