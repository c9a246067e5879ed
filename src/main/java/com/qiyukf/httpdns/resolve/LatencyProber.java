/*
 * Chooses a DnsMode by timing TCP connections to the servers for FIRST and SECOND, then reports it
 * through Callback. When IPv6 is disabled in the config, it reports FIRST without probing.
 * Otherwise both probes run in parallel on TaskRunner, and probe() blocks until both finish, so
 * the callback runs on the caller's thread.
 */
package com.qiyukf.httpdns.resolve;

import com.qiyukf.httpdns.HttpDnsManager;
import com.qiyukf.httpdns.cache.ServerPicker;
import com.qiyukf.httpdns.config.TaskRunner;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.httpdns.probe.ping.TcpProbe;

import java.util.concurrent.CountDownLatch;

/**
 * 直连延迟探测
 */
public final class LatencyProber {

	private Callback callback;

	/**
	 * Written by the probe tasks and read after latch.await(); countDown/await makes these writes
	 * visible to the waiting thread.
	 */
	private boolean firstReachable = false;

	private boolean secondReachable = false;

	public LatencyProber(Callback callback) {
		this.callback = callback;
	}

	public void probe() {
		if (!HttpDnsManager.getInstance().getConfig().isIpv6Enabled()) {
			notifyCallback(DnsMode.FIRST);
			return;
		}
		final String firstServer = ServerPicker.getInstance().getServerForType(DnsMode.FIRST);
		final String secondServer = ServerPicker.getInstance().getServerForType(DnsMode.SECOND);
		// The count of 2 matches the two tasks, and each task counts down whatever its result, so
		// await cannot hang on a failed probe.
		final CountDownLatch latch = new CountDownLatch(2);
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				TcpProbe task = new TcpProbe();
				int timeMs = task.measure(firstServer);
				// -1 marks a failed measurement. The 2000 ms limit is inclusive: 2000 counts as
				// reachable, 2001 does not.
				if (timeMs != -1 && timeMs <= 2 * 1000) {
					firstReachable = true;
				}
				latch.countDown();
			}
		});
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				TcpProbe task = new TcpProbe();
				int timeMs = task.measure(secondServer);
				if (timeMs != -1 && timeMs <= 2 * 1000) {
                    secondReachable = true;
				}
				latch.countDown();
			}
		});
		try {
			// Waits with no timeout. If interrupted, the stack trace is printed and the decision
			// uses whatever flags are set at that moment.
			latch.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both servers reachable gives BOTH, only the second gives SECOND, only the first gives
		// FIRST, and neither gives NONE.
		if (secondReachable && firstReachable) {
			notifyCallback(DnsMode.BOTH);
		} else if (secondReachable) {
			notifyCallback(DnsMode.SECOND);
		} else if (firstReachable) {
			notifyCallback(DnsMode.FIRST);
		} else {
			notifyCallback(DnsMode.NONE);
		}
	}

	private void notifyCallback(DnsMode result) {
		// With a null callback, the result is silently dropped.
		if (callback != null) {
			callback.onResult(result);
		}
	}

	public interface Callback {

		void onResult(DnsMode result);
	}
}
