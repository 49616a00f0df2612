/*
 * Wraps the AudioManager for switching the speakerphone. The two Bluetooth flags are plain state
 * that callers set and read themselves.
 */
package com.vx.ui.incall;

import android.media.AudioManager;

/**
 * Where the call's audio goes: the speaker or a Bluetooth headset.
 */
class AudioRouter {
    final AudioManager audioManager;
    boolean bluetoothConnected = false;
    boolean bluetoothScoOn = false;

    AudioRouter(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    void setSpeakerOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }
}
