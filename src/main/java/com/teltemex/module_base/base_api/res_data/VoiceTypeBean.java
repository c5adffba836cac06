package com.teltemex.module_base.base_api.res_data;

/**
 * One voice changer choice: its name and whether it is chosen.
 */
public class VoiceTypeBean {

    private boolean selected;
    private String type;

    public VoiceTypeBean(boolean selected, String type) {
        this.selected = selected;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
