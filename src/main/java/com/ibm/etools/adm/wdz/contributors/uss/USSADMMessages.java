/*
 * Holds the plugin's translatable strings, which are filled from a properties bundle when the
 * class loads.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import org.eclipse.osgi.util.NLS;

public class USSADMMessages extends NLS {
    /**
     * Base name of the properties bundle, resolved through this class's class loader.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.adm.wdz.contributors.uss.plugin";//$NON-NLS-1$

    /**
     * Each public static field is filled with the bundle value whose key matches the field's name.
     */
    public static String System_Codepage;
    public static String System_Connected;
    public static String System_Name;
    public static String Invalid_obj_error;
    public static String Deploy_Action_ID;
    public static String Deployment_Container_Name;
    public static String Deployment_Resource_Name;
    public static String Deployment_File_Codepage;
    
    static {
        // initializes resource bundle
        NLS.initializeMessages(BUNDLE_NAME, USSADMMessages.class);
    }
}
