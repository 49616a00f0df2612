/*
 * Stand-in for the native SIP engine, which is not to be had here: its table of the calls that
 * are up. vx.plt.VoxEngine changes it; what the far end does (answering, hanging up, calling in)
 * is the network's part, played by a test or the README through the methods below.
 */
package com.voip.engine.calls;

import java.util.ArrayList;
import java.util.List;

public class CallList {
    private static final List<SipCall> calls = new ArrayList<>();
    private static int nextId = 0;

    public static synchronized List<SipCall> getCalls() {
        return new ArrayList<>(calls);
    }

    public static synchronized SipCall getCall(int id) {
        for (SipCall call : calls) {
            if (call.id == id) {
                return call;
            }
        }
        return null;
    }

    /** Adds a call in the given state and returns its id. */
    public static synchronized int addCall(String number, int state, String statusText) {
        SipCall call = new SipCall(nextId++, number, state, statusText);
        calls.add(call);
        return call.id;
    }

    /** The network's part: the call's state changes; 5 confirms it, 6 ends it and drops it. */
    public static synchronized void setState(int id, int state, String statusText) {
        SipCall call = getCall(id);
        if (call == null) {
            return;
        }
        call.state = state;
        call.statusText = statusText;
        if (state == 5) {
            call.startTime = System.currentTimeMillis();
        } else if (state == 6) {
            calls.remove(call);
        }
    }

    public static synchronized void clear() {
        calls.clear();
    }
}
