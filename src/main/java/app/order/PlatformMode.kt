package app.order

import app.db.statements.CompositeTask

/**
 * Whether the Wuzz web pages are taken from the production site. This build has one flavour, the released one,
 * as ConfigValueProvider's addresses assume too.
 */
internal fun CompositeTask.isProduction(): Boolean = true
