/*
 * Reads and deletes rows of ga_publish_loc, keyed by activity id.
 */
package com.oct.ga.service.impl;

import com.oct.ga.service.GaPublishService;

import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class GaPublishServiceImpl extends JdbcDaoSupport implements GaPublishService {

    @Override
    public List<String> queryAllActivityIds() {
        // Returns the ids in the order the database gives, with no sorting.
        return getJdbcTemplate().queryForList("SELECT activity_id FROM ga_publish_loc", String.class);
    }

    @Override
    public void remove(String activityId) {
        // Deletes every row with this id; an unknown id deletes nothing and raises no error.
        getJdbcTemplate().update("DELETE FROM ga_publish_loc WHERE activity_id=?", activityId);
    }
}
