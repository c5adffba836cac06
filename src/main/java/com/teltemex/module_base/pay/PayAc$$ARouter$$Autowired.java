package com.teltemex.module_base.pay;

import com.alibaba.android.arouter.d.e.g_2;
import com.alibaba.android.arouter.d.f.i;

public class PayAc$$ARouter$$Autowired implements i {
  private g_2 serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.e.a_2.a().a(g_2.class);
    PayAc substitute = (PayAc)target;
    substitute.scene = substitute.getIntent().getStringExtra("scene");
  }
}
