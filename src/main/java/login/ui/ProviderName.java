/*
 * Two login providers whose toString returns the lowercase value, so string concatenation yields
 * "facebook" or "instagram".
 */
package login.ui;

public enum ProviderName {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");

    public final String value;

    ProviderName(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
