package com.selvinor.faq.detail

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The screen's close button: an [ImageButton] named "Close". */
@Composable
fun BackButton(@DrawableRes iconDrawableRes: Int, @DrawableRes backgroundDrawableRes: Int, onClick: () -> Unit) =
    ImageButton(iconDrawableRes, backgroundDrawableRes, stringResource(R.string.faq_detail_close), onClick)
