package com.selvinor.faq.detail

import android.content.Intent
import api.ApiHolder
import app.core2.AppComponent
import app.faq.sync
import app.help.articles.ArticleCacheStore
import backend.BackendServer
import backend.signInApp
import com.selvinor.SelvinorApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil
import robolectric.texts

/**
 * The help centre's article screen, opened as the section list opens it (extra "article_id"): after the FAQ sync
 * has cached the help centre, it shows that article's title and body, and no other article's.
 */
@RunWith(RobolectricTestRunner::class)
class DetailFaqActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun showsTheArticleOfItsId() {
        server.signInApp("6281234567821")
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val source = AppComponent.provideAccountRepository(app.generatedComponent() as AppComponent)
        runBlocking { ApiHolder(10, source, ArticleCacheStore(source)).sync() }
        val article = server.help.articles.first { it.title == "I was charged twice" }

        val intent = Intent(app, DetailFaqActivity::class.java).putExtra("article_id", article.id)
        val activity = Robolectric.buildActivity(DetailFaqActivity::class.java, intent).setup().get()

        idleUntil({ "article: ${texts(activity)}" }) { "I was charged twice" in texts(activity) }
        assertTrue(texts(activity).any { "the second charge is refunded" in it })
        assertFalse(texts(activity).any { "Which payment methods can I use?" in it })
    }
}
