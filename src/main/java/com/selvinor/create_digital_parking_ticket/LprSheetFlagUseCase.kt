package com.selvinor.create_digital_parking_ticket

import config.ConfigStore

/**
 * Reads or stores the "don't show again" flag of the pay-by-plate (LPR) bottom sheet; the callers reach the
 * settings store through [repository].
 */
class LprSheetFlagUseCase(val repository: Repository) {

    /** The settings the flag is kept in. */
    class Repository(val configStore: ConfigStore)
}
