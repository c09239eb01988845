/*
 * Lists the activity ids in the publish index and removes entries by id.
 */
package com.oct.ga.service;

import java.util.List;

/**
 * 活动的发布位置索引
 */
public interface GaPublishService {

    List<String> queryAllActivityIds();

    void remove(String activityId);
}
