package com.czt.mp3recorder;

/**
 * Posted on EventBus when the microphone cannot be opened or does not start in time.
 */
public class AudioNoPermissionEvent {
}
