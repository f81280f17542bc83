package wuzz.detail

/**
 * What a terms sheet's confirm hands on (evtazo.EvtaZoBtmSheetFragment's expiryListener, ViewEventHandler kind 24):
 * whether the terms still had to be accepted and were ticked, or null where the sheet turns a setting on.
 */
typealias FormCallback = (Boolean?) -> Unit
