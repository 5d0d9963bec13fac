/*
 * Robolectric tests of PayFactory against a local PayServer. Each test starts the server on a free
 * port and points the base URL meta-data at it. It then calls PayFactory with a Result callback
 * and waits for onSuccess or onError. PayServer answers code 0 for a non-empty language or
 * productId and for a sign marked paid, and code 1 otherwise, so the inputs steer each outcome.
 */
package com.common.theone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.pay.factory.PayFactory;
import com.common.theone.interfaces.pay.model.OrderModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayFactoryTest {

    private PayServer server;

    /** Records the callback, delivered on the main looper. */
    static class Result implements FactoryCallBack {
        /**
         * Null until a callback fires.
         */
        String value;

        @Override
        public void onSuccess() {
            value = "success";
        }

        @Override
        public void onError() {
            value = "error";
        }

        String await() throws InterruptedException {
            // Up to 1000 rounds of 10 ms, about 10 s, each running the tasks posted to the main
            // looper. On timeout it returns null and the assertion fails.
            for (int i = 0; i < 1000 && value == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return value;
        }
    }

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reports.
        server = new PayServer(0);
        ConfigUtilsTest.meta("THEONTHE_BASE_URL", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private String vipConfig(String language) throws InterruptedException {
        Result result = new Result();
        PayFactory.getInstance().getVipConfig(language, result);
        return result.await();
    }

    @Test
    public void vipConfigIsFetchedAndCached() throws Exception {
        assertFalse(PayFactory.VipConfig.getInstance().hasVipConfigModel());
        Result result = new Result();
        PayFactory.getInstance().getVipConfig(result);
        assertEquals("success", result.await());
        assertNotNull(PayFactory.VipConfig.getInstance().getVipConfigModel());

        // An empty language gets code 1, yet the config fetched before is kept.
        assertEquals("error", vipConfig(""));
        assertTrue(PayFactory.VipConfig.getInstance().hasVipConfigModel());
        // With the server down, a config fetched earlier still yields success;
        // vipConfigFailsOfflineWithNothingCached shows the failure when none was fetched.
        server.stop();
        assertEquals("success", vipConfig("en"));
    }

    @Test
    public void vipConfigFailsOfflineWithNothingCached() throws Exception {
        server.stop();
        assertEquals("error", vipConfig("en"));
    }

    @Test
    public void createdOrderIsCachedAndCheckedUnpaidUntilPaid() throws Exception {
        Result created = new Result();
        PayFactory.getInstance().createOrder("vip-month", 1, created);
        assertEquals("success", created.await());
        // The created order is read back from the cache under "orderModel"; PayServer's signs are
        // "order-" plus a counter.
        String orderSign = ((OrderModel) ConfigUtilsTest.cache().getAsObject("orderModel")).getData();
        assertNotNull(orderSign);

        Result unpaid = new Result();
        PayFactory.getInstance().checkOrder(orderSign, 1, "store", unpaid);
        // PayServer reports code 1 until markPaid names the sign.
        assertEquals("error", unpaid.await());
        server.markPaid(orderSign);
        Result paid = new Result();
        PayFactory.getInstance().checkOrder(orderSign, 1, "store", paid);
        assertEquals("success", paid.await());
    }

    @Test
    public void orderWithoutProductFails() throws Exception {
        Result created = new Result();
        // An empty productId gets code 1 from PayServer.
        PayFactory.getInstance().createOrder("", 1, created);
        assertEquals("error", created.await());
    }
}
