package com.selvinor.faq.search

/** One article found by the FAQ search: its id, which opens the article, and the title the list shows. */
data class ArticleItem(
    val id: Long,
    val title: String?,
)
