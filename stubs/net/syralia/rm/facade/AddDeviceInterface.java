// Stand-in for what the relationship manager hands a hook about the device being added.
package net.syralia.rm.facade;

import net.syralia.protocol.common.Identifier;

public interface AddDeviceInterface {
	Identifier getID();

	String getOfferingName();

	DeviceTypeInfo getDeviceTypeInfo();

	boolean devicesRestricted();
}
