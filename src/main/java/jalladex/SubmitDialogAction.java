/*
 * Kotlin Function0 callback that captures a host, a TilePayload and a Context, and on invoke calls
 * host.handleNfcClick with the payload and context, returning Unit.
 */
package jalladex;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitDialogAction implements Function0 {
  public SubmitDialogAction(FragmentTilesSaCompose host, TilePayload payload, Context context) {
    this.host = host;
    this.payload = payload;
    this.context = context;
  }

  public final FragmentTilesSaCompose host;

  public final TilePayload payload;

  public final Context context;

  @Override
  public final Object invoke() {
    this.host.handleNfcClick(this.payload, this.context);
    return Unit.INSTANCE;
  }
}
