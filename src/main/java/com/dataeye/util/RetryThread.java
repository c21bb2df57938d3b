/*
 * A background thread that triggers report attempts on a fixed schedule. It calls
 * ReportManager.report when ReportManager is ready and ReportManager.retry otherwise.
 */
package com.dataeye.util;

public class RetryThread extends Thread {
	// Cumulative points in time (ms) at which a retry is made
	private static int[] retryDelays = new int[] { 1000, 5000, 11000, 31000 };
	private boolean running = false;

	protected Object runRetryLoop() {
		for (int i = 0; i < retryDelays.length && running; i++) {
			try {
				int delay = retryDelays[i];

				// The delays are cumulative, so the actual sleeps are 1000, 4000, 6000 and 20000
				// ms.
				if(i >= 1) {
					delay -= retryDelays[i - 1];
				}

				Thread.sleep(delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// A stopTask during a sleep ends the loop before the next attempt.
			if (!running) {
				break;
			}
			if (ReportManager.isReady) {
				ReportManager.report(false);
			} else {
				ReportManager.retry();
			}
		}
		return null;
	}
	
	public void begin() {
		this.start();
	}

	public void stopTask() {
		this.running = false;
	}

	@Override
	public void run() {
		super.run();
		this.running = true;
		this.runRetryLoop();
	}
}
