package app.model

/** Which way an AppDivider runs. */
enum class DividerOrientation { HORIZONTAL, VERTICAL }
