/*
 * When ARouter injects a ReportAc, this copies the "userId" string extra into its userId field,
 * and an absent extra gives null. The target must be a ReportAc, or the cast throws.
 */
package com.teltemex.module_mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportAc substitute = (ReportAc)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
