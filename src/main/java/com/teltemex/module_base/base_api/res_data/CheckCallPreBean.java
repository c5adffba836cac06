/*
 * Holds a canCall flag and a msg string that together answer whether a call may start.
 */
package com.teltemex.module_base.base_api.res_data;

public class CheckCallPreBean {

/* canCall	boolean	是否可以通话, false时，提示'msg'
msg	string	为canCall=false时的提示信息*/

    private boolean canCall;

    private String msg;

    /**
     * A primitive, so an unset flag reads false, which is the refusing case.
     */
    public boolean isCanCall() {
        return canCall;
    }

    public void setCanCall(boolean canCall) {
        this.canCall = canCall;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
