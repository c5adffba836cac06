/*
 * Holds a step number, a show id and two long values about the next step, all zero until set,
 * behind plain accessors.
 */
package com.teltemex.module_base.base_api.res_data;

public class DatingRoomStepBean {
    /**
     * Both next-step values are long, not int; the class neither converts nor cross-checks the
     * two.
     */
    private long nextStepSec;
    private long nextStepTime;
    private int step;
    private int datingShowId;

    public long getNextStepSec() {
        return nextStepSec;
    }

    public void setNextStepSec(long nextStepSec) {
        this.nextStepSec = nextStepSec;
    }

    public long getNextStepTime() {
        return nextStepTime;
    }

    public void setNextStepTime(long nextStepTime) {
        this.nextStepTime = nextStepTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDatingShowId() {
        return datingShowId;
    }

    public void setDatingShowId(int datingShowId) {
        this.datingShowId = datingShowId;
    }
}
