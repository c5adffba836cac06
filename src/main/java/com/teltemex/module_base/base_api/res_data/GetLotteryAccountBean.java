package com.teltemex.module_base.base_api.res_data;

import java.util.List;

/**
 * The lottery account (lottery/account2, lottery/buy): coins, draw tickets (times), progress to the
 * jackpot (currentCost of maxCost) and the latest prizes.
 */
public class GetLotteryAccountBean {

    private int coin;
    private int times;
    private int currentCost;
    private int maxCost;
    private List<History> history;

    public int getCoin() {
        return coin;
    }

    public int getTimes() {
        return times;
    }

    public int getCurrentCost() {
        return currentCost;
    }

    public int getMaxCost() {
        return maxCost;
    }

    public List<History> getHistory() {
        return history;
    }

    /**
     * One recent prize: who won how many of which gift.
     */
    public static class History {

        private String nickname;
        private String giftName;
        private int count;

        public String getNickname() {
            return nickname;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getCount() {
            return count;
        }
    }
}
