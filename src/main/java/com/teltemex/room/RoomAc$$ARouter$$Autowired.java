/*
 * Fills a RoomAc's roomId from the "roomId" string extra of its launching intent when ARouter
 * calls inject with the activity as target. Each call also looks up ARouter's serialization
 * service.
 */
package com.teltemex.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomAc substitute = (RoomAc)target;
    substitute.roomId = substitute.getIntent().getStringExtra("roomId");
  }
}
