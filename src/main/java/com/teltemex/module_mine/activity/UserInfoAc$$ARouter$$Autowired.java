/*
 * Copies the "userId" string extra from the launching Intent of a UserInfoAc into that activity's
 * public userId field when ARouter injection runs, after looking up a SerializationService through
 * ARouter that this code never reads again.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoAc substitute = (UserInfoAc)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
