// GalvaTixFragment's observers of view-model state that no file declares or sets (isDataReadyForView, mapLocation,
// statusData, statusVisibility; detailsEvent is set only by performTicketAction, which waits on createTicketUseCase),
// and of handlers no file declares, moved unchanged out of onViewCreated. Left out.
package app.galvatix

internal fun GalvaTixFragment.observeStatus() {
        viewModel.isDataReadyForView.observe(viewLifecycleOwner, ::onDataReadyForViewAction)
        viewModel.mapLocation.observe(viewLifecycleOwner, ::onMapLocationDataAction)
        viewModel.statusData.observe(viewLifecycleOwner, ::onStatusDataAction)
        viewModel.statusVisibility.observe(viewLifecycleOwner, ::onStatusVisibilityAction)
        viewModel.detailsEvent.observe(viewLifecycleOwner, ::onStatusTypeAction)
}
