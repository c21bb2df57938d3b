/*
 * Checks that the shared ThreadPoolManager runs all 20 tasks handed to it: each task counts the
 * latch down once, and await fails the test if they have not all run within 5 seconds.
 */
package com.velsato.utility;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManagerTest {

    @Test
    public void runsEveryTaskHandedToIt() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            ThreadPoolManager.getInstance().execute(done::countDown);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
