package app.core

import app.parking4.QuickBookLocation
import app.search.flow.ContactEntry

/** A quick-book location as the create screen's form holds it: not yet chosen, enabled while it has a free slot. */
fun toProfileModel(location: QuickBookLocation): ContactEntry = ContactEntry(
    location.id ?: 0,
    location.name,
    location.city,
    location.availableSlot,
    location.distance,
    location.priceRuleText,
    false,
    (location.availableSlot ?: 0) > 0,
    true,
    location.city,
)
