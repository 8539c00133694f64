// Stand-in for the relationship manager host: hands each device to the hook as the host does.
package net.syralia.ar.example;

import java.util.Iterator;
import java.util.Map;

import net.syralia.ar.device.DeviceRegistrationHook;
import net.syralia.protocol.common.Identifier;
import net.syralia.rm.facade.AddDeviceHook;
import net.syralia.rm.facade.AddDeviceHookException;
import net.syralia.rm.facade.AddDeviceInterface;
import net.syralia.rm.facade.DeviceTypeInfo;
import net.syralia.rm.facade.RelationshipManager;

/**
 * Every refusal and addition is printed per argument before the final dump of the registry, so the
 * output shows both outcomes.
 */
public class AddDevices {
	/**
	 * Each argument has the form id:offering:type with an optional fourth field, and only the
	 * exact word restricted sets the flag; "dev-1:Offering:EDNA:restricted" gives true,
	 * "dev-1:Offering:EDNA" gives false.
	 */
	public static void main(String[] args) throws Exception {
		AddDeviceHook hook = new DeviceRegistrationHook();
		for(int i = 0; i < args.length; i++){
			String[] f = args[i].split(":");
			// An argument with fewer than three colon-separated fields throws
			// ArrayIndexOutOfBoundsException here and ends the whole run.
			AddDeviceInterface adi = device(f[0], f[1], f[2], f.length > 3 && f[3].equals("restricted"));
			try {
				hook.preflightAddDeviceHook(adi);
			} catch(AddDeviceHookException e) {
				System.out.println(f[0] + ": refused: " + e.getMessage());
				// Skipping addDevice means a device refused in preflight is never offered for
				// registration.
				continue;
			}
			hook.addDevice(adi);
			System.out.println(f[0] + ": added");
		}
		// Entries are printed in insertion order, keyed by the DID the registry was given.
		Iterator iter = RelationshipManager.registered.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry e = (Map.Entry)iter.next();
			System.out.println(e.getKey() + ": " + e.getValue());
		}
	}

	/**
	 * Each call to getID or getDeviceTypeInfo builds a new object from the captured values; the
	 * test also builds its devices through this method.
	 */
	public static AddDeviceInterface device(final String id, final String offeringName,
			final String deviceType, final boolean restricted) {
		return new AddDeviceInterface() {
			public Identifier getID() {
				return new Identifier(id);
			}

			public String getOfferingName() {
				return offeringName;
			}

			public DeviceTypeInfo getDeviceTypeInfo() {
				return new DeviceTypeInfo(deviceType);
			}

			public boolean devicesRestricted() {
				return restricted;
			}
		};
	}
}
