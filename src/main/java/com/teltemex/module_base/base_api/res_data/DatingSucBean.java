/*
 * Wraps a list of DatingSucItemBean entries, null until setList runs, and nothing else.
 */
package com.teltemex.module_base.base_api.res_data;

import java.util.List;

public class DatingSucBean {

    private List<DatingSucItemBean> list;

    public List<DatingSucItemBean> getList() {
        return list;
    }

    public void setList(List<DatingSucItemBean> list) {
        this.list = list;
    }
}
