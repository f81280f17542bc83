/*
 * Draws a round 40 dp tap target from two drawable resources, each rasterised once and cached per
 * resource id, with the icon centred over the background; the caller supplies the click handler
 * and the icon's spoken label.
 */
package com.selvinor.faq.detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * A round button: [iconDrawableRes] drawn on [backgroundDrawableRes], named [contentDescription]; a tap runs
 * [onClick]. Both are drawn as bitmaps, so shape and layer drawables serve as well as vectors.
 */
@Composable
fun ImageButton(
    @DrawableRes iconDrawableRes: Int,
    @DrawableRes backgroundDrawableRes: Int,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Rasterised at 120 by 120 px, which is exactly 40 dp at a density of 3.0; the cache is keyed
    // on the id only, and an id that yields no drawable throws here.
    val background = remember(backgroundDrawableRes) {
        BitmapPainter(ContextCompat.getDrawable(context, backgroundDrawableRes)!!.toBitmap(120, 120).asImageBitmap())
    }
    val icon = remember(iconDrawableRes) {
        // Half the background's pixel size, as 20 dp is half of 40 dp.
        BitmapPainter(ContextCompat.getDrawable(context, iconDrawableRes)!!.toBitmap(60, 60).asImageBitmap())
    }
    // Clipping before clickable keeps the press indication inside the circle.
    Box(modifier = Modifier.size(40.dp).clip(CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Image(painter = background, contentDescription = null, modifier = Modifier.size(40.dp))
        Image(painter = icon, contentDescription = contentDescription, modifier = Modifier.size(20.dp))
    }
}
