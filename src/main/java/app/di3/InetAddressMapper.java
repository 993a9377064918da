/*
 * Wraps DebugProxyDns.addressToText as a Kotlin Function1. invoke casts its argument to
 * InetAddress, so any other type throws ClassCastException.
 */
package app.di3;

import java.net.InetAddress;

import kotlin.jvm.functions.Function1;

public final class InetAddressMapper implements Function1 {
	public InetAddressMapper() {
	}

	@Override
	public final Object invoke(Object address) {
		return DebugProxyDns.addressToText((InetAddress) address);
	}

	public InetAddressMapper(int i) {
	}
}
