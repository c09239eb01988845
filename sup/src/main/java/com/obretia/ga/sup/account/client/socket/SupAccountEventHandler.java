/*
 * Adds nothing to SupSocketEventHandler; all decoding is inherited.
 */
package com.obretia.ga.sup.account.client.socket;

import com.obretia.ga.sup.client.socket.SupSocketEventHandler;

public class SupAccountEventHandler extends SupSocketEventHandler {
}
