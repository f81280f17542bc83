/*
 * Holds one local data source, set in the constructor and exposed as a final field.
 */
package app.help.articles;

import app.faq.ZendeskLocalDataSource;

public final class StateHolder {
    public final ZendeskLocalDataSource dataSource;

    public StateHolder(ZendeskLocalDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
