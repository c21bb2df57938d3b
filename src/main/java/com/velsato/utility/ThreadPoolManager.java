/*
 * Shares one lazily created thread pool across the process; callers reach it through getInstance
 * and submit work through execute.
 */
package com.velsato.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *	线程池管理对象
 */
public class ThreadPoolManager {

	private ThreadPoolExecutor threadPool = null;

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile ThreadPoolManager instance = null;

	private static final int CORE_POOL_SIZE = 5; //线程池中核心线程数量
	private static final int MAX_POOL_SIZE = 8;  //线程池最大线程数量
	private static final int KEEP_ALIVE_SECONDS = 0; //表示超时的时间

	@SuppressLint("NewApi")
	private ThreadPoolManager() {

		if (null == this.threadPool) {
			// The queue is unbounded, so it never rejects a task and the pool never grows past
			// five threads. Extra tasks wait in the queue, and the zero keep-alive never takes
			// effect.
			BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
			this.threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue);
		}
	}

	public static ThreadPoolManager getInstance() {
		if (null == instance) {
			synchronized (ThreadPoolManager.class) {
				if (null == instance) {
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}

	public final void execute(Runnable r) {
		this.threadPool.execute(r);
	}

	@SuppressWarnings("unused")
	private void shutdown() {
		this.threadPool.shutdown();
	}

}
