/*
 * Shows the reviews of one location. It reads the LocationId extra, which is 0 when missing, and
 * renders AlviNorScreen from the view model's reviewsState. It then asks the view model to load
 * reviews for that id. The navigation icon finishes the activity.
 */
package com.selvinor.location_detail.review

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AlviNorActivity : CustomActivity() {
  val viewModel: AlviNorViewModel by viewModels()


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val locationId = intent.getIntExtra("LocationId", 0)


    setContent {

      val state = viewModel.reviewsState.collectAsState()
      AlviNorScreen(
        modifier =
          Modifier
            .fillMaxSize(),
        onNavigationIconClick = {
          finish()
        },

        reviewData = state.value.reviews

      )
    }
    // Loading starts after setContent, so the screen first shows the initial ReviewsUiState and
    // recomposes when the result arrives.
    viewModel.loadReviews(locationId)
  }
}
