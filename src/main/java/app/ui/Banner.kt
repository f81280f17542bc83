package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A banner picture loaded from [data] (a URL); [changeKey] names the picture to accessibility services. */
@Composable
fun Banner(
    data: Any?,
    changeKey: String,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = data,
        contentDescription = changeKey,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}
