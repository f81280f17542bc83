package com.selvinor.scan_barcode.select_location

// A member of SelectLocationViewModel moved here unchanged: the picker's result event of the fragment's other shape
// (LocationsResult is in no file). The picker that the program opens returns its pick through navigateEvent.
    val locationsResult = ObservedOnceLiveData<LocationsResult?>()
