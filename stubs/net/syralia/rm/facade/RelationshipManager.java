// Stand-in for the relationship manager server: keeps registrations in memory.
package net.syralia.rm.facade;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RelationshipManager {
	public static final Map registered = new LinkedHashMap();

	public String getDID(String identifier) {
		return "did:" + identifier;
	}

	public void registerDevice(String did, List accounts) {
		registered.put(did, accounts);
	}
}
