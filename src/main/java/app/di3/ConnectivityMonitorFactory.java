/*
 * Builds the NetworkState used by most other factories in this package by passing a Context from
 * its single t_2 field to CursorUtil.instance.createConnectivityMonitor.
 */
package app.di3;

import android.content.Context;
import app.api.NetworkState;
import l00.e_2;
import l00.h_2;
import l00.t_2;
import l00.w_2;
import l00.x_2;

@e_2
@w_2(
   value = "dagger.hilt.android.qualifiers.ApplicationContext"
)
@x_2
public final class ConnectivityMonitorFactory implements h_2<NetworkState> {
   public final t_2<Context> contextProvider;
	public ConnectivityMonitorFactory(t_2<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static ConnectivityMonitorFactory create(t_2<Context> contextProvider) {
		return new ConnectivityMonitorFactory(contextProvider);
	}

	/**
	 * The Context goes on unchanged and unchecked, and each call produces whatever
	 * createConnectivityMonitor returns.
	 */
	public static NetworkState provideConnectivityMonitor(Context context) {
		return CursorUtil.instance.createConnectivityMonitor(context);
	}

	@Override
	public NetworkState get() {
		return ConnectivityMonitorFactory.provideConnectivityMonitor(contextProvider.get());
	}
}
