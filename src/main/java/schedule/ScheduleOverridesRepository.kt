package schedule

/** A dependency of the Qiqo screen's view model that none of the screen's jobs calls yet. */
class ScheduleOverridesRepository
