/*
 * Another member-less ErrorState singleton, shared through INSTANCE.
 */
package app.help.articles;

public final class DefaultStateProxy implements ErrorState {
    public static final DefaultStateProxy INSTANCE = new DefaultStateProxy();
}
