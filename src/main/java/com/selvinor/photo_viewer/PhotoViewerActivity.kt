package com.selvinor.photo_viewer

import android.os.Bundle
import androidx.activity.compose.setContent
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotoViewerActivity : CustomActivity() {

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null if the caller sent no list. The keys contain spaces and must match the
        // sender's.
        val photos = intent.getStringArrayListExtra("IMAGE URLS")
        // Without this extra, the first photo is shown.
        val selected = intent.getIntExtra("SELECTED IMAGE POSITION", DEFAULT_POSITION)
        setContent {
            PhotoViewerScreen(
                photos = photos,
                selectedPage = selected,
                onBackClick = ::finish
            )
        }
    }
}
