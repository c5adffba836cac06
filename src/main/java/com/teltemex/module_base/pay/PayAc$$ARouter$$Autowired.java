/*
 * Copies the launching Intent's "scene" string extra into the target PayAc's public scene field
 * when inject runs. Before that, it looks up a SerializationService through ARouter and stores it
 * in a field.
 */
package com.teltemex.module_base.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayAc substitute = (PayAc)target;
    substitute.scene = substitute.getIntent().getStringExtra("scene");
  }
}
