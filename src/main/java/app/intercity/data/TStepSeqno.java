/*
 * Maps a TStep to getSeqno(). Any other argument type throws ClassCastException, and the int
 * constructor ignores its value.
 */
package app.intercity.data;

import com.garratro.billet.clientv2.domain.intercity.TStep;

import kotlin.jvm.functions.Function1;

public final class TStepSeqno
    implements Function1 {
  public TStepSeqno() {}

  @Override
  public final Object invoke(Object it) {
    return ((TStep) it).getSeqno();
  }

  public TStepSeqno(int i) {}
}
