/*
 * Adapts the wallet fragment's onTopup to a no-argument Kotlin function: each invoke calls it once
 * and returns Unit.
 */
package app.payment.qr;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnFirstAction implements Function0 {

	public final FragmentWalletCompose fragment;

	public OnFirstAction(FragmentWalletCompose fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {

		fragment.onTopup();
		return Unit.INSTANCE;
	}
}
