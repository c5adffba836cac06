/*
 * Lists the fully qualified initializer class names that ModuleLifecycleConfig loads by
 * reflection, in run order.
 */
package com.teltemex.module_base.config;

public class ModuleLifecycleReflects {

    private final static String BaseInit = "com.teltemex.module_base.module.CommonModuleInit";

    public static String[] initModuleNames =new String[]{BaseInit};

}
