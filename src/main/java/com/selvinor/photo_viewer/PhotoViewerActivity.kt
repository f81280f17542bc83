/*
 * Full-screen photo viewer: start packs the URL list and the chosen index into the intent, and
 * onCreate reads them back into a Compose ListSheet.
 */
package com.selvinor.photo_viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.core.ListSheet
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotoViewerActivity : CustomActivity() {

    companion object {
        private const val DEFAULT_POSITION = 0

        /** Opens the viewer on the photo at [position] of [urls]. */
        @JvmStatic
        fun start(context: Context, urls: ArrayList<String>, position: Int) {
            context.startActivity(
                Intent(context, PhotoViewerActivity::class.java)
                    .putStringArrayListExtra("IMAGE URLS", urls)
                    .putExtra("SELECTED IMAGE POSITION", position)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is missing, which orEmpty then turns into an empty list.
        val photos = intent.getStringArrayListExtra("IMAGE URLS")
        // Without the extra, the viewer opens at index 0.
        val selected = intent.getIntExtra("SELECTED IMAGE POSITION", DEFAULT_POSITION)
        setContent {
            ListSheet(
                items = photos.orEmpty(),
                initialPage = selected,
                onCloseClicked = ::finish
            )
        }
    }
}
