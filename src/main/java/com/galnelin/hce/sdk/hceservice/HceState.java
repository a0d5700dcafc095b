package com.galnelin.hce.sdk.hceservice;

/**
 * Tap state shared by the HCE service classes.
 */
final class HceState {
	/** Time of the last successful swipe as a yyyyMMddHHmmss number. */
	static long consumeTime;
	/** 1 appends each tap result code to the card log. */
	static long logSwitch;
}
