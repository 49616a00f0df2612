/*
 * Stand-in for the native SIP engine, which is not to be had here: the info on one call that
 * VoxEngine.JNI_VX_GetCallInfo fills.
 */
package vx.plt;

public class VX_CallInfo {
    String remoteInfo;
    String lastStatusText;
    int connectDuration;
    int callState;

    public String getRemote_info() {
        return remoteInfo;
    }

    public String getLast_status_text() {
        return lastStatusText;
    }

    public int getConnect_duration() {
        return connectDuration;
    }

    public int getCallState() {
        return callState;
    }
}
