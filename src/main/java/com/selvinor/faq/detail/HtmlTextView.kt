package com.selvinor.faq.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

/** [html] (an article body) as styled text: bold, italics, links and paragraphs as the tags say. */
@Composable
fun HtmlTextView(html: String) {
    Text(text = AnnotatedString.fromHtml(html), modifier = Modifier.padding(24.dp, 8.dp))
}
