package app.decoration

import android.content.Context
import com.google.android.material.divider.MaterialDividerItemDecoration

/**
 * A vertical list's divider line between rows.
 */
class DividerDecoration(context: Context) : MaterialDividerItemDecoration(context, VERTICAL)
