/*
 * Accepts events of one payload type; send takes an ErrorCallback, while schedule takes none.
 */
package transport.event;

public interface Transport2<T> {
    void send(Event<T> event, ErrorCallback errorCallback);

    void schedule(Event<T> event);
}
