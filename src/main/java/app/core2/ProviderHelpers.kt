package app.core2

import composelambda.ComposableLambda
import composeruntime.Composer
import composeui.ModifierCompanion
import dimensions.DimensionResources
import app.error.ErrorInfo
import app.core.ErrorMapper
import helpers.DimensionHelper
import httpclient.ResponseBody
import auth2.ApiErrorHandler
import restclient.ApplicationContextHolder

object ProviderHelpers {

    /**
     * Int arithmetic wraps on overflow instead of throwing, and a code of 0 always gives 0
     * whatever the name.
     */
    fun combineHash(baseHash: Int, code: Int, name: String): Int =
        (baseHash + name.hashCode()) * code

    /**
     * The !! throws NullPointerException when parseErrorResponse returns null, so this never
     * returns a null ErrorInfo.
     */
    fun toErrorResult(error: ResponseBody?): ErrorInfo =
        ErrorMapper.toErrorInfo(ApiErrorHandler.parseErrorResponse(error)!!)

    /**
     * Order matters: the open group is closed before the group for key starts, so the value read
     * belongs to the new group.
     */
    fun applyAndGet(key: Int, composer: Composer, changed: Boolean): Any? {
        composer.endGroup(changed)
        composer.startGroup(key)
        return composer.rememberedValue()
    }

    /**
     * Only serviceClass reaches create; parameterName and expression do not affect the result.
     */
    fun createService(retrofit: ApplicationContextHolder, parameterName: String, serviceClass: Class<*>, expression: String): Any =
        retrofit.create(serviceClass)

    fun applyContentPadding(dimensionId: Int, composer: Composer, modifier: ModifierCompanion, target: Composer) {
        DimensionHelper.applyModifier(target, androidx.compose.foundation.layout.d_2.e(modifier, DimensionResources.dimension(dimensionId, composer)))
    }

    /**
     * content runs before the group is closed, so whatever it emits falls inside that group.
     */
    fun applyConfig(key: Int, content: ComposableLambda, composer: Composer, changed: Boolean) {
        content.invoke(composer, key)
        composer.endGroup(changed)
    }

    fun applyContentSize(dimensionId: Int, composer: Composer, modifier: ModifierCompanion, target: Composer) {
        DimensionHelper.applyModifier(target, androidx.compose.foundation.layout.d_2.e(modifier, DimensionResources.dimension(dimensionId, composer)))
    }

    fun applyContentOffset(dimensionId: Int, composer: Composer, modifier: ModifierCompanion, target: Composer) {
        DimensionHelper.applyModifier(target, androidx.compose.foundation.layout.d_2.o(modifier, DimensionResources.dimension(dimensionId, composer)))
    }
}
