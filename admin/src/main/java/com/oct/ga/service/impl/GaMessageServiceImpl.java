/*
 * One UPDATE sets received_time on every ga_message row where it is still null, across all
 * accounts; rows already received keep their time.
 */
package com.oct.ga.service.impl;

import com.oct.ga.service.GaMessageService;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class GaMessageServiceImpl extends JdbcDaoSupport implements GaMessageService {

    @Override
    public void batchUpdateAllMessageToReceivedState(int timestamp) {
        getJdbcTemplate().update("UPDATE ga_message SET received_time=? WHERE received_time IS NULL", timestamp);
    }
}
