/*
 * Robolectric tests for MessageHandler's retry scheduling and HuaweiIdSupplier's OAID read. The
 * retry test moves the shadow clock forward and drains the handler's looper to count attempts. The
 * supplier tests either register an OpenDeviceIdentifierService to answer the bind or make the
 * action unbindable, then run the main looper so the bind result arrives.
 */
package com.valdanor.pap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.uodis.opendevice.OpenDeviceIdentifierService;
import com.valdanor.pap.action.message.MessageHandler;
import com.valdanor.pap.oaid.HuaweiIdSupplier;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PapSdkTest {

    private static final String OAID_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE";

    /**
     * Thread-safe, because the supplier's callback can run on the PAP_OAID thread while the test
     * thread reads the list.
     */
    private final List<String> mCalls = new CopyOnWriteArrayList<>();

    /** Lets the handler's clock pass, then waits until its thread has run what fell due. */
    private static void pass(MessageHandler handler, long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        shadowOf(handler.getLooper()).idle();
    }

    @Test
    public void retriesMaxRetriesPlusOneTimesEachAfterItsDelayUntilCancelled() {
        MessageHandler handler = MessageHandler.getInstance();
        // With 1000 and 2, attempts are expected at 1000, 2000 and 3000 ms: the first attempt plus
        // two retries, each one delay apart.
        handler.register(new MessageHandler.RetryTask(1000, 2, "upload"), mCalls::add);
        // A second task under the same key is ignored.
        handler.register(new MessageHandler.RetryTask(10, 5, "upload"), key -> mCalls.add("duplicate"));
        pass(handler, 999);
        assertTrue(mCalls.isEmpty());
        // Five more seconds reach 5999 ms, well past the third attempt, which shows that no fourth
        // attempt comes.
        for (int i = 0; i < 5; i++) {
            pass(handler, 1000);
        }
        assertEquals(List.of("upload", "upload", "upload"), mCalls);

        mCalls.clear();
        handler.register(new MessageHandler.RetryTask(1000, 5, "report"), mCalls::add);
        pass(handler, 1000);
        // Cancelled after one attempt at 1000 ms; the next 3000 ms would otherwise have brought
        // more.
        handler.cancel("report");
        pass(handler, 3000);
        assertEquals(List.of("report"), mCalls);

        // Cancelled and registered again before the old attempt fell due: only the new task runs.
        mCalls.clear();
        handler.register(new MessageHandler.RetryTask(1000, 5, "report"), key -> mCalls.add("old"));
        handler.cancel("report");
        // With 0 retries the new task runs exactly once, and the old callback never fires, so the
        // cancel also dropped the old task's pending attempt.
        handler.register(new MessageHandler.RetryTask(1000, 0, "report"), key -> mCalls.add("new"));
        pass(handler, 3000);
        assertEquals(List.of("new"), mCalls);
    }

    @Test
    public void huaweiSupplierReadsTheOaidFromTheBoundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(OAID_ACTION).setPackage("com.huawei.hwid"),
                new ComponentName("com.huawei.hwid", "OpenIdsService"),
                new OpenDeviceIdentifierService("0f5e8a2c-oaid"));
        HuaweiIdSupplier supplier = new HuaweiIdSupplier();
        supplier.setContext(app);
        CountDownLatch done = new CountDownLatch(1);
        supplier.load(oaid -> {
            mCalls.add(oaid);
            done.countDown();
        });
        // The bind's onServiceConnected is posted to the main looper; idling delivers it, which
        // starts the reading thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The id arrives on that thread, so the test waits on the latch rather than on the looper.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("0f5e8a2c-oaid"), mCalls);
        assertEquals("0f5e8a2c-oaid", supplier.getOaid());
    }

    @Test
    public void huaweiSupplierWithoutTheServiceLeavesTheOaidNull() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable(OAID_ACTION);
        HuaweiIdSupplier supplier = new HuaweiIdSupplier();
        supplier.setContext(app);
        supplier.load(mCalls::add);
        shadowOf(Looper.getMainLooper()).idle();

        // singletonList(null) is used because List.of rejects null elements; the callback ran
        // exactly once, with null.
        assertEquals(Collections.singletonList(null), mCalls);
        assertNull(supplier.getOaid());
    }
}
