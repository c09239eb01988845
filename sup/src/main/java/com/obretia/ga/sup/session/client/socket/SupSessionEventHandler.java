/*
 * Adds nothing to SupSocketEventHandler; all decoding is inherited.
 */
package com.obretia.ga.sup.session.client.socket;

import com.obretia.ga.sup.client.socket.SupSocketEventHandler;

public class SupSessionEventHandler extends SupSocketEventHandler {
}
