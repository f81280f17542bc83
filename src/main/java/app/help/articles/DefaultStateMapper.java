/*
 * A member-less ErrorState singleton shared through INSTANCE.
 */
package app.help.articles;

public final class DefaultStateMapper implements ErrorState {
    public static final DefaultStateMapper INSTANCE = new DefaultStateMapper();
}
