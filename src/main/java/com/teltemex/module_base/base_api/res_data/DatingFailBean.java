/*
 * Wraps a single svga string, null until setSvga stores one.
 */
package com.teltemex.module_base.base_api.res_data;

public class DatingFailBean {

    private String svga;

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }
}
