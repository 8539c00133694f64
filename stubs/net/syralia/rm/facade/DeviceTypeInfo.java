// Stand-in for the relationship manager's device type information.
package net.syralia.rm.facade;

public class DeviceTypeInfo {
	private String deviceType;

	public DeviceTypeInfo(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceType() {
		return deviceType;
	}
}
