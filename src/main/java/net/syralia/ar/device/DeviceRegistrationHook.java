/*
 * Decides whether a newly added device should get a default account and, if so, registers that
 * account through RelationshipManager. Both hook methods run the same check, acceptDefaultDevice,
 * which passes only when all three rules built in the constructor accept. preflightAddDeviceHook
 * uses the check to refuse restricted devices that would otherwise be auto-registered. addDevice
 * uses it to build and register a single account. All settings come from system properties read on
 * each call.
 */
package net.syralia.ar.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.syralia.ar.main.Constants;
import net.syralia.protocol.common.Identifier;
import net.syralia.rm.facade.AddDeviceHook;
import net.syralia.rm.facade.AddDeviceHookException;
import net.syralia.rm.facade.AddDeviceInterface;
import net.syralia.rm.facade.DeviceAccount;
import net.syralia.rm.facade.DeviceTypeInfo;
import net.syralia.rm.facade.RelationshipManager;

/**
 * Implementation of an AddDeviceHook which registers a default account
 * for devices that satisfy all of the default registration rules.
 */
public class DeviceRegistrationHook implements AddDeviceHook {
	private interface DefaultRegRule {
		boolean accept(DeviceTypeInfo info, String offeringName); 
	}

	class PrivateConstants implements Constants {
	}
	
	/**
	 * Filled once by the constructor with three rules, which are evaluated in insertion order.
	 */
	private List defaultRegRules;
    private Constants rmc = new PrivateConstants();

	public DeviceRegistrationHook() {        
        createDefaultRegRules();
	}
	
	/**
	 * implements interface
	 */
	public void addDevice(AddDeviceInterface adi) throws AddDeviceHookException, Exception { 
        Identifier id = adi.getID();
        String offeringName = adi.getOfferingName();
        
        // Same check as the preflight, so a device rejected there for being restricted never
        // reaches this branch.
        if(acceptDefaultDevice(adi.getDeviceTypeInfo(),offeringName)){
        	String ans = getDefaultAccountName();
        	String sn = getDefaultServiceName();
        	
        	// The account carries the device identifier and the configured account and service
        	// names; the last three fields are empty strings.
        	DeviceAccount da = new DeviceAccount(id,ans,sn,"","","");
        	List dalist = new ArrayList();
        	dalist.add(da);
        	RelationshipManager rm = new RelationshipManager();
        	// The registration is keyed by the DID that the manager derives from the identifier's
        	// string form, not by the identifier itself.
        	String did = rm.getDID(id.toString());
        	rm.registerDevice(did,dalist);
        }
	}

    /**
	 * implements interface
     */
	public void preflightAddDeviceHook(AddDeviceInterface adi) 
	throws AddDeviceHookException { 
        String offeringName = adi.getOfferingName();
        
        if(acceptDefaultDevice(adi.getDeviceTypeInfo(),offeringName)){
        	// Restricted devices are refused only when the rules accept them; devices the rules
        	// reject pass the preflight unchanged.
        	if(adi.devicesRestricted()){
                throw new AddDeviceHookException(
                		"Cannot automatically register restricted devices.");
        	}
        }
	}

	
	private void createDefaultRegRules(){
		defaultRegRules = new ArrayList();
    	
    	defaultRegRules.add(new DefaultRegRule(){
			public boolean accept(DeviceTypeInfo info, String offeringName) {
				
				// Only the property's presence matters, so setting it to "false" still enables
				// default accounts.
				String val = System.getProperty("ar.create.default.account"); 
				boolean ans = (val == null)?false:true;
				
				return ans;
			}
    	});
    	
    	defaultRegRules.add(new DefaultRegRule(){
			public boolean accept(DeviceTypeInfo info, String offeringName) {
				String dono = getDefaultOfferingName();
				// Because getDefaultOfferingName supplies a default, dono is "Offering" when the
				// property is unset; the match is case-sensitive.
				boolean ans = (dono!=null)?dono.equals(offeringName):false;
				return ans;
			}
    	});
    	
    	defaultRegRules.add(new DefaultRegRule(){
			public boolean accept(DeviceTypeInfo info, String offeringName) {
				// Runs only if the first two rules accepted; the device type is compared with
				// "EDNA" unless overridden.
				return info.getDeviceType().equals(getDefaultDeviceType());
			}
    	});
    }
    
    /**
     * Logical AND over the rules, so every rule must accept for a device to qualify.
     */
    private boolean acceptDefaultDevice(DeviceTypeInfo info, String offeringName){
    	boolean ans = true; //stops at the first rule that rejects
    	
    	Iterator iter = defaultRegRules.iterator();
    	while(iter.hasNext()){
    		DefaultRegRule drr = (DefaultRegRule)iter.next();
    		boolean eval = drr.accept(info,offeringName);
    		if(!eval){
    			ans = false;
    			break;
    		}
    	}
    	
    	return ans;
    }
    
    /**
     * The property is read on each call, so a changed value applies to the next device.
     */
    private String getDefaultOfferingName(){
    	String ans = System.getProperty(
    			"ar.default.offering.name",
        		"Offering");
    	
    	return ans;
    }
    private String getDefaultAccountName(){
    	String ans = System.getProperty(
    			"ar.default.account.name",
        		"*default*");
    	
    	return ans;
    }
    
    private String getDefaultServiceName(){
    	String ans = System.getProperty(
    			"ar.default.service.name",
        		"Service");
    	
    	return ans;
    }
    
    private String getDefaultDeviceType(){
    	String ans = System.getProperty(
    			"ar.default.devicetype.name",
        		"EDNA");
    	
    	return ans;
    }
}
