/*
 * Kotlin Function1 callback that casts its argument to Float, passes it to the fragment's
 * setQuestion1Rating and returns Unit; a non-Float argument throws ClassCastException.
 */
package jalladex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatValueConsumer implements Function1 {
  public FloatValueConsumer(FeedbackSaFragment target) {
    this.target = target;
  }

  public final FeedbackSaFragment target;

  @Override
  public final Object invoke(Object p1) {
    this.target.setQuestion1Rating((Float) p1);
    return Unit.INSTANCE;
  }
}
