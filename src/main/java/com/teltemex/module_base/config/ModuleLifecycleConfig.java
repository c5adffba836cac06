/*
 * Runs each module initializer named in ModuleLifecycleReflects in two phases: an early one that
 * takes a plain Application and a later one that takes BaseApplication. The single instance comes
 * from a lazily loaded holder class. Each phase loads the class by name and builds a new object
 * through its no-argument constructor, so the ahead and after calls reach different objects and no
 * field state passes between them.
 */
package com.teltemex.module_base.config;

import android.app.Application;

import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.module.IModuleInit;

public class ModuleLifecycleConfig {

    private ModuleLifecycleConfig(){

    }

    private static class SingleHolder{
        private static ModuleLifecycleConfig instance =  new  ModuleLifecycleConfig();
    }

    public  static  ModuleLifecycleConfig getInstance(){
        return SingleHolder.instance;
    }

    public void initModuleAhead(Application application){

        // Names run in array order. A class that cannot be found or built is logged and skipped,
        // and the loop moves on to the next name. The boolean returned by onInitAhead is not used.
        for (String moduleInitImpl : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> aClass = Class.forName(moduleInitImpl);
                IModuleInit iModuleInit = (IModuleInit) aClass.newInstance();
                iModuleInit.onInitAhead(application);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    public  void initModuleAfter(BaseApplication application){
        for (String moduleInitImpl : ModuleLifecycleReflects.initModuleNames) {
            try {
                Class<?> aClass = Class.forName(moduleInitImpl);
                IModuleInit iModuleInit = (IModuleInit) aClass.newInstance();
                iModuleInit.onInitAfter(application);
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
