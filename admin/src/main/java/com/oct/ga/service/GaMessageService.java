/*
 * Marks each message that still has no received time as received at one timestamp.
 */
package com.oct.ga.service;

public interface GaMessageService {

    /**
     * 把所有未接收的消息标识为在timestamp时已接收
     */
    void batchUpdateAllMessageToReceivedState(int timestamp);
}
