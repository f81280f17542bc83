/*
 * Three login outcomes, each paired with its lowercase string in value.
 */
package login.ui;

public enum LoginStatus {
    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error");

    public final String value;

    LoginStatus(String str) {
        this.value = str;
    }
}
