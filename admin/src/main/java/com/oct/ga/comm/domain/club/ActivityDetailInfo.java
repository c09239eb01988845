/*
 * Start and end times of one activity, in seconds, as read from ga_activity; set once in the
 * constructor, with no setters.
 */
package com.oct.ga.comm.domain.club;

public class ActivityDetailInfo {

    private int startTime;
    private int endTime;

    public ActivityDetailInfo(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
