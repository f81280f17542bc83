package app.select_location

// The first shape of SelectLocationFragment's view setup, moved here unchanged: it reads a view model (locationFlow,
// searchText, search, getDefaultZone, locationsResult) and a binding (recyclerView, locationView, pbLoading,
// materialTextView) that no file holds, and its rows (item.address) are not LocationScanModel's. The picker that the
// program opens is set up from the files beside it (LoadLocationsLambda, SearchTextLambda, CollectAdapterStateLambda,
// LocationCallbackLambda), the shape StatusListAdapter type 1 and the manual ticket entry use.

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having already set binding. The !! throws if it has not.
        binding!!.recyclerView.adapter = adapter
        binding!!.locationView.editText.hint = getString(R.string.sdk_location)

        // The spinner and the list follow only the source refresh state. The empty text needs both
        // the end of appends and zero items, so a list that is still loading never shows it.
        lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                val currentState = loadStates.source.refresh
                binding?.apply {
                    pbLoading.isVisible = currentState is LoadState.Loading
                    recyclerView.isVisible = currentState is LoadState.NotLoading

                    materialTextView.isVisible =
                        (loadStates.append.endOfPaginationReached && adapter.itemCount == 0)
                }
            }
        }

        // collectLatest drops a submission still running when newer PagingData arrives.
        lifecycleScope.launch {
            viewModel.locationFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        // A null message is ignored, and the same applies to errorEvent below.
        viewModel.showEvent.observe(
            viewLifecycleOwner,
            Observer { message: String? ->
                message?.let { showError(it) }
            })

        // Writes the same spinner and list visibility as the load-state collector, so whichever
        // runs last decides what is shown.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer { isProcessing: Boolean ->
                showProcessing(isProcessing)
            })

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            Observer { errorMessage: String? ->
                errorMessage?.let { showError(it) }
            })

        // Any non-null result closes the sheet.
        viewModel.locationsResult.observe(
            viewLifecycleOwner,
            Observer<Any?> { result ->
                if (result != null) {
                    dismiss()
                }
            }
        )

        // Closes the sheet on every emission, including null.
        viewModel.navigateEvent.observe(
            viewLifecycleOwner,
            Observer<Any?> {
                dismiss()
            }
        )

        // Plain collect, so each query is searched in the order emitted.
        lifecycleScope.launch {
            viewModel.searchText.collect { query ->
                viewModel.search(query)
            }
        }

        // A null item id is sent as 0.
        adapter.clickListener = { item ->
            viewModel.getDefaultZone(item.id ?: 0, item.address)
        }
    }

    private fun showProcessing(isProcessing: Boolean) {
        if (isProcessing) {
            binding?.pbLoading?.visibility = View.VISIBLE
            // INVISIBLE keeps the list's layout space while processing, unlike GONE in the other
            // branch.
            binding?.recyclerView?.visibility = View.INVISIBLE
        } else {
            binding?.pbLoading?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun showError(errorMessage: String) {
        Toast.makeText(
            requireContext(),
            errorMessage,
            Toast.LENGTH_LONG
        ).show()
    }
