package app.price.ui

import Z0.f_2
import app.db.statements.ResultUnwrapper
import b4.e_2
import s1.L_2

// Draws the content, then a line across it at half its height.
class ContentStrokeLambda(val color: Long) : (L_2) -> Unit {
  override fun invoke(scope: L_2) {
    scope.a()
    val strokeWidth = scope.v(1)
    val y = f_2.b(scope.R.S.g()) / 2
    val start = ResultUnwrapper.q(0f, y)
    val end = ResultUnwrapper.q(f_2.d(scope.R.S.g()), y)
    e_2.i(scope, color, start, end, strokeWidth)
  }

}
