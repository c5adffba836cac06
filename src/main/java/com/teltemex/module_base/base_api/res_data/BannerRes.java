/*
 * Carries one banner: an image string plus separate route strings for Android and iOS, all null
 * until set.
 */
package com.teltemex.module_base.base_api.res_data;

    public class BannerRes {
        /**
         * Android路由
         */
        private String androidRouter;
        /**
         * 图片
         */
        private String img;
        /**
         * ios路由
         */
        private String iosRouter;

        /**
         * The Android and iOS routes are independent fields, so setting one leaves the other
         * untouched.
         */
        public String getAndroidRouter() {
            return androidRouter;
        }

        public void setAndroidRouter(String androidRouter) {
            this.androidRouter = androidRouter;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIosRouter() {
            return iosRouter;
        }

        public void setIosRouter(String iosRouter) {
            this.iosRouter = iosRouter;
        }
}
