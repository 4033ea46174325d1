package com.solsavan.util;

import com.solsavan.ui.dialogs.PackDialog;

/**
 * Thread that packs the problem of a pack dialog again and again while it is not stopped,
 * counting the iterations and the time spent. It starts stopped.
 */
public class PackingTask extends Thread {
	protected PackDialog packDialog;
	protected boolean stopped = true;
	protected int iteration;
	protected long runTime;

	public PackingTask(PackDialog packDialog) {
		this.packDialog = packDialog;
		// A daemon thread does not keep the JVM alive after the windows close.
		setDaemon(true);
		// Started at once, but it waits right away because stopped starts as true.
		start();
	}

	public void run() {
		while (true) {
			synchronized (this) {
				while (stopped) {
					try {
						wait();
					} catch (InterruptedException e) {
						// Interrupting the thread while it waits ends it for good.
						return;
					}
				}
			}
			long start = System.currentTimeMillis();
			// counted before the pass, whose stop test reads it
			synchronized (this) {
				iteration++;
			}
			// Runs outside the lock, so setStopped never blocks during a pass. A stop takes effect
			// only after the current pass ends.
			packDialog.run();
			synchronized (this) {
				// Time spent waiting while stopped is never counted.
				runTime += System.currentTimeMillis() - start;
			}
		}
	}

	public synchronized void setStopped(boolean stopped) {
		this.stopped = stopped;
		notifyAll();
	}

	/**
	 * @return milliseconds spent packing
	 */
	public synchronized long getRunTime() {
		return runTime;
	}

	public synchronized int getIteration() {
		return iteration;
	}
}
