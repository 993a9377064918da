package threeds.core;

/**
 * Listener for sent and received data, log messages and SSL events.
 */
public interface EventListener {

	void onDataSent(final byte[] data);

	void onDataReceived(final byte[] data);

	void fireLog(final int iLevel, final String sData, final String sThreadName);

	/**
	 * bAccept is an array, so a value the listener writes into it is visible to the caller after
	 * the call.
	 */
	void fireSSLServerAuthentication(final byte[] byCertEncoded, final String sStatus, final String sValidFrom, final String sValidTo, final boolean[] bAccept);

	void fireSSLStatus(final String sMessage);
}
