/*
 * Mutable holder for a record range, an sfi value and an offline-authentication flag. The setters
 * store any value unchecked, and the fields start at 0 and false. Nothing here keeps firstRecord
 * at or below lastRecord.
 */
package emvdata;

public class FileLocator {

	public int firstRecord;
	public int lastRecord;
	public int sfi;
	public boolean offlineAuthentication;

	public int getFirstRecord() {
		return firstRecord;
	}

	public int getLastRecord() {
		return lastRecord;
	}

	public int getSfi() {
		return sfi;
	}

	public boolean isOfflineAuthentication() {
		return offlineAuthentication;
	}

	public void setFirstRecord(final int firstRecord) {
		this.firstRecord = firstRecord;
	}

	public void setLastRecord(final int lastRecord) {
		this.lastRecord = lastRecord;
	}

	public void setOfflineAuthentication(final boolean offlineAuthentication) {
		this.offlineAuthentication = offlineAuthentication;
	}

	public void setSfi(final int sfi) {
		this.sfi = sfi;
	}

}
