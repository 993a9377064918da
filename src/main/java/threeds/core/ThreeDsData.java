/*
 * Mutable holder for the transaction data handed to a challenge. It has six string fields, each
 * with a plain getter and setter and no validation, so every field stays null until it is set.
 */
package threeds.core;

public final class ThreeDsData {

	/**
	 * The fields are public, so direct writes bypass the setters, but both paths reach the same
	 * storage.
	 */
	public String sdkTransId;
	public String messageVersion;
	public String acsTransId;
	public String deviceInfo;
	public String encryptedData;
	public String sdkReferenceNumber;

	public String getSdkTransId() {
		return sdkTransId;
	}

	public String getAcsTransId() {
		return acsTransId;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public String getMessageVersion() {
		return messageVersion;
	}

	public String getEncryptedData() {
		return encryptedData;
	}

	public String getSdkReferenceNumber() {
		return sdkReferenceNumber;
	}

	public void setSdkTransId(String sdkTransId) {
		this.sdkTransId = sdkTransId;
	}

	public void setAcsTransId(String acsTransId) {
		this.acsTransId = acsTransId;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setMessageVersion(String messageVersion) {
		this.messageVersion = messageVersion;
	}

	public void setEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}

	public void setSdkReferenceNumber(String sdkReferenceNumber) {
		this.sdkReferenceNumber = sdkReferenceNumber;
	}
}
