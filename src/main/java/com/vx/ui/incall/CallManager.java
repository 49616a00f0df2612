/*
 * Binds a fixed call id to the engine context. Each state query fills a fresh VX_CallInfo from the
 * engine, so nothing is cached, and canHold only checks that CallList still holds the call.
 */
package com.vx.ui.incall;

import android.content.Context;

import com.voip.engine.calls.CallList;

import vx.plt.VX_CallInfo;
import vx.plt.VoxEngine;

/**
 * The call card's call in the engine: its id and state, and holding it.
 */
class CallManager {
    private final int callId;
    private final Context engineContext;

    CallManager(int callId, Context engineContext) {
        this.callId = callId;
        this.engineContext = engineContext;
    }

    int getActiveCallId() {
        return callId;
    }

    int getCallState() {
        VX_CallInfo info = new VX_CallInfo();
        VoxEngine.JNI_VX_GetCallInfo(callId, info, engineContext);
        return info.getCallState();
    }

    boolean canHold() {
        return CallList.getCall(callId) != null;
    }

    void hold() {
        VoxEngine.JNI_VX_HoldCall(callId, engineContext);
    }
}
