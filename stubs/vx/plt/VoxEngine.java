/*
 * Stand-in for the native SIP engine, which is not to be had here: its calls read and change the
 * table in com.voip.engine.calls.CallList; no SIP message is sent.
 */
package vx.plt;

import android.content.Context;

import com.voip.engine.calls.CallList;
import com.voip.engine.calls.SipCall;

public class VoxEngine {
    /** The host of the calls' SIP addresses. */
    public static final String SIP_HOST = "localhost";

    /** The ports that the last JNI_VX_ConferenceDisconnect unlinked, in its order. */
    public static int[] lastDisconnectedPorts;

    /** Places a call; returns its id, or -1 when the number can't be dialled. */
    public static int JNI_VX_MakeCall(String number, Context context) {
        if (number == null || !number.matches("[0-9*#+]+")) {
            return -1;
        }
        return CallList.addCall(number, 1, "Session progress");
    }

    public static int JNI_VX_GetCallInfo(int callId, VX_CallInfo info, Context context) {
        SipCall call = CallList.getCall(callId);
        if (call == null) {
            return -1;
        }
        info.remoteInfo = "sip:" + call.number + "@" + SIP_HOST;
        info.lastStatusText = call.statusText;
        info.callState = call.state;
        info.connectDuration = call.startTime == 0 ? 0
                : (int) ((System.currentTimeMillis() - call.startTime) / 1000);
        return 0;
    }

    public static int JNI_VX_HoldCall(int callId, Context context) {
        return setHold(callId, true);
    }

    public static int JNI_VX_ResumeCall(int callId, Context context) {
        return setHold(callId, false);
    }

    private static int setHold(int callId, boolean onHold) {
        SipCall call = CallList.getCall(callId);
        if (call == null) {
            return -1;
        }
        call.onHold = onHold;
        return 0;
    }

    public static int JNI_VX_GetConfPort(int callId, Context context) {
        SipCall call = CallList.getCall(callId);
        return call == null ? -1 : call.confPort;
    }

    public static int JNI_VX_ConferenceDisconnect(int sourcePort, int sinkPort, Context context) {
        lastDisconnectedPorts = new int[] {sourcePort, sinkPort};
        return 0;
    }

    public static int JNI_VX_SendDtmf(int callId, String digits, Context context) {
        SipCall call = CallList.getCall(callId);
        if (call == null) {
            return -1;
        }
        call.dtmf.append(digits);
        return 0;
    }
}
