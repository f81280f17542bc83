package model

/** One page of an image card pager: its picture and the text under it, as resource ids. */
data class ImageCardItem(
    val imageRes: Int,
    val imageTextRes: Int
)
