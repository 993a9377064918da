/*
 * Resolver that captures a PendingValue and an argument. attachCompleter forwards both with the
 * given completer to FutureBridge.attach and returns the same argument.
 */
package dispatch;

import async.PendingValue;

import futures.FutureAdapter;

public final class BoundCallback implements FutureAdapter.Resolver {
    public final PendingValue target;
    public final Object argument;

    public BoundCallback(PendingValue target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object attachCompleter(FutureAdapter.Completer localScope) {
        FutureBridge.attach(target, argument, localScope);
        return argument;
    }
}
