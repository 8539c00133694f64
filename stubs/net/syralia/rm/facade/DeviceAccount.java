// Stand-in for the relationship manager's account of a device.
package net.syralia.rm.facade;

import java.util.Arrays;

import net.syralia.protocol.common.Identifier;

public class DeviceAccount {
	private Object[] fields;

	public DeviceAccount(Identifier id, String accountName, String serviceName,
			String field4, String field5, String field6) {
		fields = new Object[] {id, accountName, serviceName, field4, field5, field6};
	}

	public String toString() {
		return "DeviceAccount" + Arrays.asList(fields);
	}
}
