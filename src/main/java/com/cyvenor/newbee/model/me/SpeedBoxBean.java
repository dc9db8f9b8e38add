/*
 * Three pairs of progress against a limit: devotion against the devotion an award needs, today's
 * watched seconds against today's maximum, and prizes exchanged against their maximum. All six are
 * plain ints with no checks, so a current value may exceed its limit, and a limit may be 0.
 */
package com.cyvenor.newbee.model.me;

/**
 * The user's speed-ball progress (speedBoxInfo()): devotion and watch seconds against their limits.
 */
public class SpeedBoxBean {
    /**
     * Integer division by a zero awardNeedDevote throws ArithmeticException. With devote 30 and
     * awardNeedDevote 120, devote * 100 / awardNeedDevote gives 25.
     */
    private int devote;
    private int awardNeedDevote;
    /**
     * Counted in seconds, so 1800 here is 30 minutes of watching.
     */
    private int todayCurrentWatchSecond;
    private int todayMaxWatchSecond;
    private int exchangePrizeNum;
    private int maxExchangePrizeNum;

    public int getDevote() {
        return devote;
    }

    public void setDevote(int devote) {
        this.devote = devote;
    }

    public int getAwardNeedDevote() {
        return awardNeedDevote;
    }

    public void setAwardNeedDevote(int awardNeedDevote) {
        this.awardNeedDevote = awardNeedDevote;
    }

    public int getTodayCurrentWatchSecond() {
        return todayCurrentWatchSecond;
    }

    public void setTodayCurrentWatchSecond(int todayCurrentWatchSecond) {
        this.todayCurrentWatchSecond = todayCurrentWatchSecond;
    }

    public int getTodayMaxWatchSecond() {
        return todayMaxWatchSecond;
    }

    public void setTodayMaxWatchSecond(int todayMaxWatchSecond) {
        this.todayMaxWatchSecond = todayMaxWatchSecond;
    }

    public int getExchangePrizeNum() {
        return exchangePrizeNum;
    }

    public void setExchangePrizeNum(int exchangePrizeNum) {
        this.exchangePrizeNum = exchangePrizeNum;
    }

    public int getMaxExchangePrizeNum() {
        return maxExchangePrizeNum;
    }

    public void setMaxExchangePrizeNum(int maxExchangePrizeNum) {
        this.maxExchangePrizeNum = maxExchangePrizeNum;
    }
}
