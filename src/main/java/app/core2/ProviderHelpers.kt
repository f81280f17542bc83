/*
 * Stateless helpers: the graph's bindings create their Retrofit services through createService,
 * and the rest map error bodies, combine hashes and emit Compose spacers or replace groups on a
 * given Composer.
 */
package app.core2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.call
import app.error.ErrorInfo
import app.core.ErrorMapper
import okhttp3.ResponseBody
import auth2.ApiErrorHandler
import retrofit2.Retrofit

object ProviderHelpers {

    /**
     * Adds the name's hash before multiplying, and Int overflow wraps silently: base 1, code 31
     * and name "a" (hash 97) give (1 + 97) * 31 = 3038.
     */
    fun combineHash(baseHash: Int, code: Int, name: String): Int =
        (baseHash + name.hashCode()) * code

    /**
     * The !! throws NullPointerException when parseErrorResponse returns null, so no ErrorInfo
     * comes back in that case.
     */
    fun toErrorResult(error: ResponseBody?): ErrorInfo =
        ErrorMapper.toErrorInfo(ApiErrorHandler().parseErrorResponse(error)!!)

    /**
     * Closes the open replace group and opens one keyed by key, so it must run inside a group; it
     * returns the remembered value of the new group.
     */
    fun applyAndGet(key: Int, composer: Composer, changed: Boolean): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    fun createService(retrofit: Retrofit, parameterName: String, serviceClass: Class<*>, expression: String): Any =
        retrofit.create(serviceClass)

    fun applyContentPadding(dimensionId: Int, composer: Composer, modifier: Modifier.Companion, target: Composer) {
        val height = composer.call { dimensionResource(dimensionId) }
        target.call { Spacer(modifier.height(height)) }
    }

    fun applyConfig(key: Int, content: ComposableLambda, composer: Composer, changed: Boolean) {
        content.invoke(composer, key)
        composer.endReplaceGroup()
    }

    fun applyContentSize(dimensionId: Int, composer: Composer, modifier: Modifier.Companion, target: Composer) {
        val height = composer.call { dimensionResource(dimensionId) }
        target.call { Spacer(modifier.height(height)) }
    }

    fun applyContentOffset(dimensionId: Int, composer: Composer, modifier: Modifier.Companion, target: Composer) {
        val width = composer.call { dimensionResource(dimensionId) }
        target.call { Spacer(modifier.width(width)) }
    }
}
