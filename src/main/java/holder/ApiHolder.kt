package holder

import android.view.View

/** The views of a small screen ([kind] 13: the Wuzz time card, its [root] and the card's [content] binding). */
class ApiHolder(val kind: Int, val root: View, val content: Any?)
