// Stand-in for the relationship manager's hook interface, called when a device is added.
package net.syralia.rm.facade;

public interface AddDeviceHook {
	void addDevice(AddDeviceInterface adi) throws AddDeviceHookException, Exception;

	void preflightAddDeviceHook(AddDeviceInterface adi) throws AddDeviceHookException;
}
