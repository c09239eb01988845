/*
 * Reads an activity's start and end seconds from ga_activity through the JdbcTemplate that
 * JdbcDaoSupport builds from the configured DataSource.
 */
package com.oct.ga.service.impl;

import com.oct.ga.comm.domain.club.ActivityDetailInfo;
import com.oct.ga.service.GaActivityService;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class GaActivityServiceImpl extends JdbcDaoSupport implements GaActivityService {

    @Override
    public ActivityDetailInfo query(String activityId, String accountId) {
        // queryForObject needs exactly one row: none throws EmptyResultDataAccessException,
        // several throw IncorrectResultSizeDataAccessException.
        return getJdbcTemplate().queryForObject("SELECT start_time, end_time FROM ga_activity WHERE activity_id=?",
                (rs, rowNum) -> new ActivityDetailInfo(rs.getInt(1), rs.getInt(2)), activityId);
    }
}
