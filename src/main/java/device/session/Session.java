/*
 * Named contract: each implementation exposes a name and responds to start and stop.
 */
package device.session;

public interface Session {
    String getName();

    void start();

    void stop();
}
