package app.help.articles;

/**
 * Stateless singleton; use INSTANCE rather than creating new copies.
 */
public final class DefaultStateProxy implements SyncRepository {
    public static final DefaultStateProxy INSTANCE = new DefaultStateProxy();
}
