// Stand-in for the relationship manager's exception that refuses a device.
package net.syralia.rm.facade;

public class AddDeviceHookException extends Exception {
	public AddDeviceHookException(String message) {
		super(message);
	}
}
