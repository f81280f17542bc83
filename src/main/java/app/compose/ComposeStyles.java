/*
 * Class initialization builds defaultStyle, a ComposableLambdaImpl created with tracking off and a
 * fixed key. Its body forwards the AnimatedVisibilityScope, Composer and change flags to
 * VisibilityContent. The same block also wraps both shared ButtonContent instances in lambdas with
 * keys of their own.
 */
package app.compose;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposeStyles {
   public static final ComposableLambda defaultStyle;

   static {
      defaultStyle = new ComposableLambdaImpl(-5222763, false, (Function3<AnimatedVisibilityScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
          VisibilityContentKt.VisibilityContent(scope, composer, changed);
          return Unit.INSTANCE;
      });
      ButtonContent buttonStyleDefault = ButtonContent.defaultInstance;
      new ComposableLambdaImpl(-281581096, false, buttonStyleDefault);
      ButtonContent buttonStyleAlternate = ButtonContent.alternateInstance;
      new ComposableLambdaImpl(-1967516000, false, buttonStyleAlternate);
   }
}
