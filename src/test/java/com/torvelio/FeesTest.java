/*
 * Drives the student's fee page from login through to each payment gateway's answer, under
 * Robolectric with native graphics. The registration number used decides which gateway opens: HGSB
 * numbers reach CCAvenueActivity, HGSJ numbers reach RazorPayActivityJammu and HGSF numbers reach
 * RazorPaymentActivity. For the paid tests two shadows take Razorpay's place. PaidCheckout stores
 * the amount it is opened with and reports success, and CapturedPayment then builds a captured
 * payment from that stored amount. The checkout therefore has to run before the fetch.
 * NoGifDecoder lets GIF views load without the native decoder.
 */
package com.torvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.razorpay.Checkout;
import com.razorpay.Payment;
import com.razorpay.PaymentClient;
import com.razorpay.PaymentResultListener;
import com.torvelio.Fee_Payment.Fee_Payment.CCAvenueActivity;
import com.torvelio.Fee_Payment.Fee_Payment.CCAvenue_WebViewActivity;
import com.torvelio.Fee_Payment.RazorPayActivityJammu;
import com.torvelio.Fee_Payment.RazorPaymentActivity;
import com.torvelio.Network.RetroClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

/** The student's Pay Fee tile: fee summary, CCAvenue (HGSB) and Razorpay (other schools) up to each gateway's answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = FeesTest.NoGifDecoder.class)
public class FeesTest {
    /** The phone's native GIF decoder is not on this host; it leaves a PNG to ImageView, as this does. */
    @Implements(className = "pl.droidsonroids.gif.GifViewUtils")
    public static class NoGifDecoder {
        /**
         * Replaces the library's method for every view, answering false whatever view or resource
         * it is given.
         */
        @Implementation
        protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
            return false;
        }
    }

    @Before
    public void boot() throws Exception {
        Phone.boot();
    }

    @After
    public void shutdown() {
        Phone.shutdown();
    }

    /** Logs the student in and opens the Pay Fee tile; returns the drawer. */
    private Activity feePage(String regno) throws Exception {
        // Every fee test logs in with password 1234. If the tile does not open FeePaymentFragment,
        // the test stops here.
        Activity drawer = Phone.login(regno, "1234");
        Phone.tap(drawer, R.id.lilfees);
        assertTrue(Phone.fragment(drawer) instanceof FeePaymentFragment);
        return drawer;
    }

    /**
     * Returns the screen the pay button starts, or null when the fragment refuses the amount and
     * starts nothing.
     */
    private Activity pay(Activity drawer, String amount) throws Exception {
        ((EditText) drawer.findViewById(R.id.amount_entered)).setText(amount);
        Phone.tap(drawer, R.id.pay_btn);
        return Phone.follow(drawer);
    }

    @Test
    public void summaryShowsTheTotalsAndRefusesMoreThanTheDue() throws Exception {
        Activity drawer = feePage("HGSB/2024/1");
        // The figures agree with each other: 36000 billed minus 24000 received leaves 12000 due.
        // On failure the assertion message prints the whole screen.
        assertTrue(Phone.text(drawer), Phone.text(drawer).contains("Total bill\nRs. 36000\nReceived\nRs. 24000\nBalance due\nRs. 12000"));

        // 12001 is one rupee over the 12000 due, so it is refused with a toast and no gateway
        // opens.
        assertEquals(null, pay(drawer, "12001"));
        assertEquals("Enter less than your Due amount", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeSummarySurvivesLeavingBeforeTheReplyAndAnErrorStatus() throws Exception {
        FragmentActivity drawer = (FragmentActivity) Phone.login("HGSB/2024/1", "1234");
        // The first tap leaves before the reply arrives, and the second tap meets an error status.
        // Both times the latest dialog must end up closed.
        ServerStore.tapAndLeave(drawer, R.id.lilfees);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ServerStore.answeringErrors();
        Phone.tap(drawer, R.id.lilfees);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rsaKeyRequestIsLabelledAsTheFormItSends() throws Exception {
        // The request is built straight from the API service, with no screen involved. Its body
        // must be declared as a URL-encoded form.
        okhttp3.Request request = RetroClient.getApiService_2("https://payments-api.example/").getRSAKey("AVXX01", "HGSB1").request();
        assertEquals("application/x-www-form-urlencoded", request.body().contentType().toString());
    }

    @Test
    public void ccavenueOrderReachesTheGatewayWhoseFailureTheStudentSees() throws Exception {
        Activity form = pay(feePage("HGSB/2024/1"), "500");
        assertTrue(form instanceof CCAvenueActivity);
        ((EditText) form.findViewById(R.id.etFeeAmount)).setText("500");
        // The web screen receives an order id that starts with the school code HGSB, and the
        // currency INR.
        Phone.tap(form, R.id.btnPay);
        Activity web = Phone.follow(form);
        assertTrue(web instanceof CCAvenue_WebViewActivity);
        assertTrue(web.getIntent().getStringExtra("order_id").startsWith("HGSB"));
        assertEquals("INR", web.getIntent().getStringExtra("currency"));

        // The gateway's failure is shown as an error alert. Pressing its positive button must
        // finish the web screen.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Error!!!", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.settle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void unpaidRazorpayAnswerShowsFailedAndClosesBothScreens() throws Exception {
        // Paying with an empty amount still opens the Jammu gateway, and that screen shows 9000
        // rupees.
        Activity razor = pay(feePage("HGSJ/2024/1"), "");
        assertTrue(razor instanceof RazorPayActivityJammu);
        assertTrue(Phone.text(razor).contains("Rs. 9000"));

        Activity result = Phone.follow(razor);
        assertTrue(result instanceof PaymentSuccessFailed);
        assertTrue(Phone.text(result), Phone.text(result).contains("Failed !\nYour School fee has been not received.Please try again!\nTry again!"));
        // Proceed on the failure screen must finish both that screen and the gateway screen
        // underneath it.
        Phone.tap(result, R.id.proceed);
        assertTrue(result.isFinishing() && razor.isFinishing());
    }

    /** Test code plays Razorpay having taken the payment: the checkout answers paid, the payment fetched is captured. */
    @Implements(Checkout.class)
    public static class PaidCheckout {
        /**
         * The amount option the checkout was opened with. CapturedPayment reuses it so the fetched
         * payment matches what was paid.
         */
        static long paise;

        @Implementation
        protected void open(Activity activity, JSONObject options) throws Exception {
            // Reports success straight back to the activity, which must implement
            // PaymentResultListener or this cast throws.
            paise = options.getLong("amount");
            ((PaymentResultListener) activity).onPaymentSuccess("pay_T1");
        }
    }

    @Implements(PaymentClient.class)
    public static class CapturedPayment {
        /**
         * Records whether fetch ran on the main looper's thread; the paid test expects it did not.
         */
        static boolean onMainThread;

        @Implementation
        protected Payment fetch(String id) throws Exception {
            onMainThread = Looper.getMainLooper().isCurrentThread();
            // The invoice id is JSON null and the status is captured, so the payment looks taken,
            // for the amount the checkout was opened with.
            return new Payment(new JSONObject().put("id", id).put("amount", PaidCheckout.paise).put("order_id", "order_T1")
                    .put("invoice_id", JSONObject.NULL).put("method", "upi").put("status", "captured"));
        }
    }

    @Test
    @Config(instrumentedPackages = "com.razorpay", shadows = {PaidCheckout.class, CapturedPayment.class})
    public void paidRazorpayAnswerShowsSuccessAndRecordsTheReceipt() throws Exception {
        Activity drawer = feePage("HGSF/2024/1");
        Activity razor = pay(drawer, "500");
        assertTrue(razor instanceof RazorPaymentActivity);

        Activity result = Phone.follow(razor);
        assertTrue(Phone.text(result), Phone.text(result).contains("Success !\nYour School fee has been received."));
        // The payment fetch must have run off the main thread.
        assertFalse(CapturedPayment.onMainThread);

        drawer.onBackPressed();
        Phone.tap(drawer, R.id.lilfees);
        // Before paying, the page showed 15000 received and 15000 due. Paying 500 makes them 15500
        // and 14500, which shows the server recorded the receipt.
        assertTrue(Phone.text(drawer), Phone.text(drawer).contains("Received\nRs. 15500\nBalance due\nRs. 14500"));
    }

    @Test
    @Config(instrumentedPackages = "com.razorpay", shadows = {PaidCheckout.class, CapturedPayment.class})
    public void paidRazorpayAnswerThatCannotBeRecordedSaysSo() throws Exception {
        Activity drawer = feePage("HGSF/2024/1");
        // First the server answers an error status, then it is stopped. Either way the receipt
        // cannot be recorded and the same toast shows. Resetting toasts in between makes sure the
        // second check reads a new toast.
        ServerStore.answeringErrors();
        Phone.follow(pay(drawer, "500"));
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Phone.server.stop();
        Phone.follow(pay(drawer, "500"));
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
    }
}
