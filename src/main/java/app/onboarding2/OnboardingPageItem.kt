package app.onboarding2

/**
 * One page of the onboarding carousel: its image, title and subtitle resources.
 */
data class OnboardingPageItem(
    val imageRes: Int,
    val titleRes: Int,
    val subtitleRes: Int,
)
