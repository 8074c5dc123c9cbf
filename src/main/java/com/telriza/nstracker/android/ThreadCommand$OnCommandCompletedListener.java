/*
 * Callback that ThreadCommand.notifyCompleted invokes with the finished command.
 */
package com.telriza.nstracker.android;

public interface ThreadCommand$OnCommandCompletedListener {
	public void onCommandCompleted(ThreadCommand cmd);
}
