/*
 * One search result row: non-null id, nullable name and distance.
 */
package onstreet.search

data class OnStreetLocationModel(
    val id: Int,
    val name: String?,
    val distance: String?
)
