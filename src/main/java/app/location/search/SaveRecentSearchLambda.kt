/*
 * Builds one recent-search entity from a prediction's id and both parts of its description,
 * inserts it through Room in a transaction, then calls loadLocation with the first part and the
 * id.
 */
package app.location.search

import com.selvinor.base_local.AppDatabase_Impl
import com.selvinor.location_search.SearchLocationMapViewModel
import app.entity.RecentSearchEntity
import app.db.statements.DaoQueryCallable
import androidx.room.CoroutinesRoom

class SaveRecentSearchLambda(
    val model: SearchLocationMapViewModel,
    val prediction: LocationPredictionModel
) {
    // Stores the chosen prediction as a recent search, then resolves its coordinates.
    suspend operator fun invoke() {
        val placeId = prediction.placeId
        val repository = model.pageFetcher.service
        // A null description throws here, before anything is written.
        val description = prediction.placeDescription!!
        val entities = arrayOf(
            RecentSearchEntity(
                placeId.toString(),
                description.first.toString(),
                description.second.toString()
            )
        )
        val dao = repository.recentSearchDao
        val insertCall = DaoQueryCallable(2, dao, entities)
        // execute suspends until the insert completes, so loadLocation runs only after the search
        // is stored.
        CoroutinesRoom.execute(dao.first as AppDatabase_Impl, true, insertCall)
        model.loadLocation(description.first.toString(), placeId.toString())
    }
}
