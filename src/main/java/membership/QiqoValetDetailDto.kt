package membership

/** The valet's hand-over of a Qiqo ticket's car: [checkIn] is when the valet took it (ISO instant). */
data class QiqoValetDetailDto(val checkIn: String?)
