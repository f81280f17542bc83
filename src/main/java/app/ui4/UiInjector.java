package app.ui4;

/**
 * Entry point of the fragment component for the wallet picker sheet (HiltFragment).
 */
public interface UiInjector {
}
