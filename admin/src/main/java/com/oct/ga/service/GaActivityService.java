/*
 * Looks up an activity's start and end times by its id.
 */
package com.oct.ga.service;

import com.oct.ga.comm.domain.club.ActivityDetailInfo;

public interface GaActivityService {

    ActivityDetailInfo query(String activityId, String accountId);
}
