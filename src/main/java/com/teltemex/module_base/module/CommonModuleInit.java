/*
 * Sets up the base module's shared libraries in the early phase: SmartRefreshLayout header and
 * footer factories, MMKV storage, ARouter routing and LoadSir status pages. The later phase does
 * nothing.
 */
package com.teltemex.module_base.module;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltemex.module_base.BaseApplication;
import com.teltemex.module_base.status.EmptyCallback;
import com.teltemex.module_base.status.ErrorCallback;
import com.teltemex.module_base.status.LoadingCallback;
import com.teltemex.module_base.widget.JxSmartRefreshLayout;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

public class CommonModuleInit implements IModuleInit {


    @Override
    public boolean onInitAhead(Application application) {
        //设置SmartRefreshLayout默认的刷新Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new JxSmartRefreshLayout(application);
        });
        //设置SmartRefreshLayout默认的刷新Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new ClassicsFooter(application);
        });
        //初始化MMKV
        MMKV.initialize(application);
        // 路由配置与初始化
        if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);

        // Registers the three status pages globally, so pages wrapped by LoadSir start on
        // LoadingCallback.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())//添加各种状态页
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .setDefaultCallback(LoadingCallback.class)//设置默认状态页
                .commit();
        return false;
    }



    @Override
    public boolean onInitAfter(BaseApplication application) {
        return false;
    }
}
