/*
 * Answers every sheet value with the same Boolean given at construction, whatever value is asked
 * about.
 */
package app.compose.content2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal class ConstantBooleanLambda(val value: Boolean) : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean = value
}
