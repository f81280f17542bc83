/*
 * Six theme attribute IDs for custom tab and toolbar colors and icons.
 */
package login.ui;

public abstract class ThemeResources {
    /**
     * Each attribute's index is its place in this list, so reordering changes which attribute an
     * index refers to.
     */
    public static final int[] themeResIds = {
            R.attr.com_plaid_custom_tab_background_color,
            R.attr.com_plaid_toolbar_title_color,
            R.attr.com_plaid_toolbar_back_icon_drawable,
            R.attr.com_plaid_toolbar_close_icon_drawable,
            R.attr.com_plaid_toolbar_refresh_icon_drawable,
            R.attr.com_plaid_refresh_background_color
    };
}
