/*
 * Stand-in for the native SIP engine, which is not to be had here: one call in its table.
 */
package com.voip.engine.calls;

public class SipCall {
    public final int id;
    public final String number;
    /** The call's state: 1 calling, 2 incoming, 3 early, 4 connecting, 5 confirmed. */
    public int state;
    public boolean onHold;
    public final int confPort;
    public String statusText;
    /** When the call was confirmed, in milliseconds; 0 before. */
    public long startTime;
    /** The DTMF digits sent on the call, in order. */
    public final StringBuilder dtmf = new StringBuilder();

    SipCall(int id, String number, int state, String statusText) {
        this.id = id;
        this.number = number;
        this.state = state;
        this.statusText = statusText;
        this.confPort = id;
    }

    public String getNumber() {
        return number;
    }
}
