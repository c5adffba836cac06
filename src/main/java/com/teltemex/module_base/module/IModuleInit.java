package com.teltemex.module_base.module;

import android.app.Application;

import com.teltemex.module_base.BaseApplication;

/**
 * 模块初始化接口
 */
public interface IModuleInit {


    /**
     * 前置初始化方法
     */
    boolean onInitAhead(Application application);

    /**
     * 后置初始化方法
     */
    boolean onInitAfter(BaseApplication application);
}
