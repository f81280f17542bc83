package app.ui.base;

/**
 * Entry point of the fragment component for these screens.
 */
public interface BaseUiInjector {
}
