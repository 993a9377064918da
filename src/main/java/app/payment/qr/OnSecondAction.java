/*
 * Adapts the wallet fragment's reloadBalance to a no-argument Kotlin function: each invoke calls
 * it once and returns Unit.
 */
package app.payment.qr;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnSecondAction implements Function0 {

	public final FragmentWalletCompose fragment;

	public OnSecondAction(FragmentWalletCompose fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {

		fragment.reloadBalance();
		return Unit.INSTANCE;
	}
}
