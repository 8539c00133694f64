/*
 * Drives DeviceRegistrationHook with devices from AddDevices.device and checks what lands in the
 * static RelationshipManager registry. System properties select the hook's behaviour. Both the
 * properties and the registry are global state, so they are reset around every test.
 */
package net.syralia.ar.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.syralia.ar.example.AddDevices;
import net.syralia.rm.facade.AddDeviceHook;
import net.syralia.rm.facade.AddDeviceHookException;
import net.syralia.rm.facade.RelationshipManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DeviceRegistrationHookTest {
	private AddDeviceHook hook = new DeviceRegistrationHook();

	/**
	 * Running before and after each test keeps properties and registrations from leaking into
	 * other test classes as well.
	 */
	@Before
	@After
	public void clear() {
		String[] names = {"ar.create.default.account", "ar.default.offering.name",
				"ar.default.account.name", "ar.default.service.name", "ar.default.devicetype.name"};
		for(int i = 0; i < names.length; i++){
			System.clearProperty(names[i]);
		}
		RelationshipManager.registered.clear();
	}

	/**
	 * Keys are DIDs from getDID, so dev-1 is looked up as did:dev-1; a missing entry comes back as
	 * the text null.
	 */
	private String registered(String id) {
		return String.valueOf(RelationshipManager.registered.get(new RelationshipManager().getDID(id)));
	}

	@Test
	public void addDeviceRegistersOneDefaultAccount() throws Exception {
		// Even with the property set to false, a default account named *default* on service
		// Service is expected.
		System.setProperty("ar.create.default.account", "false");
		hook.addDevice(AddDevices.device("dev-1", "Offering", "EDNA", false));
		assertEquals("[DeviceAccount[dev-1, *default*, Service, , , ]]", registered("dev-1"));

		// These properties are read per call, so only dev-2 picks up ops and Mail.
		System.setProperty("ar.default.account.name", "ops");
		System.setProperty("ar.default.service.name", "Mail");
		hook.addDevice(AddDevices.device("dev-2", "Offering", "EDNA", false));
		assertEquals("[DeviceAccount[dev-2, ops, Mail, , , ]]", registered("dev-2"));
	}

	@Test
	public void nothingIsRegisteredWhenARuleRejects() throws Exception {
		// None of these should register: dev-1 with the property unset, then with it empty a
		// different offering, a null offering, and a lowercase type.
		hook.addDevice(AddDevices.device("dev-1", "Offering", "EDNA", false));
		System.setProperty("ar.create.default.account", "");
		hook.addDevice(AddDevices.device("dev-2", "Other", "EDNA", false));
		hook.addDevice(AddDevices.device("dev-3", null, "EDNA", false));
		hook.addDevice(AddDevices.device("dev-4", "Offering", "edna", false));
		assertTrue(RelationshipManager.registered.isEmpty());
	}

	@Test
	public void preflightRefusesOnlyRestrictedDevicesThatWouldBeRegistered() throws Exception {
		// Only dev-4, restricted and otherwise matching, is expected to be refused.
		hook.preflightAddDeviceHook(AddDevices.device("dev-1", "Offering", "EDNA", true));
		System.setProperty("ar.create.default.account", "");
		hook.preflightAddDeviceHook(AddDevices.device("dev-2", "Offering", "EDNA", false));
		hook.preflightAddDeviceHook(AddDevices.device("dev-3", "Other", "EDNA", true));
		try {
			hook.preflightAddDeviceHook(AddDevices.device("dev-4", "Offering", "EDNA", true));
			fail();
		} catch(AddDeviceHookException e) {
			assertEquals("Cannot automatically register restricted devices.", e.getMessage());
		}
	}
}
