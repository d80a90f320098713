/*
 * Drives the Home screen's two scanners under Robolectric. setUp grants the camera permission and
 * registers a back-facing camera, and each test then opens a scanner and shows it a QR code.
 * showToCamera waits until the scanner view has opened its camera, which camera() reads by
 * reflection. It then renders the text as a QR bitmap, decodes it with zxing from a grayscale
 * frame, and calls the view's private result handler directly, so the activity reacts as it would
 * to a live decode. The tests then check whether the activity is finishing and which intent it
 * started next.
 */
package com.zalmevio.sparta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;

import app.util.ParamUtils;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.home.activity.HomeActivity;
import com.zalmevio.sparta.home.activity.ScanInvoiceActivity;
import com.zalmevio.sparta.home.activity.ScannerActivity;
import com.zalmevio.sparta.widget.scanner.BarcodeScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Map;

import me.dm7.barcodescanner.core.CameraWrapper;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The scanners from Home (camera opened through Robolectric's camera), each shown a generated QR
 * code, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

    @Before
    public void setUp() {
        // Granting CAMERA before any screen opens lets the scanner views open the camera without a
        // permission prompt, which the camera waits in this class depend on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric reports no cameras until one is registered, so camera 0 is added as
        // back-facing to give the scanner view a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /**
     * Shows the text as a QR code to the scanner: the code is read from a luminance frame with
     * zxing, and the result handed to the scanner view's result handler, as dm7 does on a decode.
     */
    private static void showToCamera(Activity activity, String text) throws Exception {
        // The wait below has to pass before a result is handed over, so the result reaches a
        // screen whose camera is already running.
        ZXingScannerView view = TestApp.find(activity.getWindow().getDecorView(), ZXingScannerView.class);
        TestApp.waitFor(() -> camera(view) != null);
        // Each QR module becomes one luminance byte in row-major order, dark as 0 and light as
        // 255; for example, pixel x=5, y=2 lands at index 2*300+5 = 605. PlanarYUVLuminanceSource
        // reads only this Y plane, so no chroma bytes are needed.
        int side = 300;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[side * side];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                frame[y * side + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        // Decoding for real, instead of building a Result by hand, makes the text round-trip
        // through zxing and gives the Result its text and format as a live frame would. If the
        // code cannot be read, decode throws and the test fails.
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(frame, side, side, 0, 0, side, side, false))));
        // The result handler is a private field of ZXingScannerView, so reflection reads it; if
        // the library's field name differs, getDeclaredField throws NoSuchFieldException.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(view)).handleResult(result);
        // Gives the activity 100 ms for its follow-up work, such as finishing or starting the next
        // screen, before the caller asserts.
        TestApp.idleFor(100);
    }

    /** The camera the scanner view opened (dm7 keeps it in its camera wrapper). */
    private static Camera camera(ZXingScannerView view) {
        try {
            // The wrapper field is declared on the library's core BarcodeScannerView superclass,
            // so the lookup is made on that class and not on ZXingScannerView or on the app's own
            // BarcodeScannerView.
            Field wrapper = me.dm7.barcodescanner.core.BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
            wrapper.setAccessible(true);
            CameraWrapper w = (CameraWrapper) wrapper.get(view);
            // A null wrapper means the camera has not been opened yet; returning null lets waitFor
            // keep polling instead of failing.
            return w == null ? null : w.mCamera;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so that the helper can be called inside
            // the waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void debugScannerOpensTheWeexPageOfTheQrText() throws Exception {
        // debug_mode is written before Home opens, and the test expects the scan icon to be
        // visible with it set.
        ParamUtils.putBoolean(RuntimeEnvironment.getApplication(), "debug_mode", true);
        HomeActivity home = HomeTest.openHome("13800000003");
        View scan = home.findViewById(R.id.iv_home_scan);
        assertEquals(View.VISIBLE, scan.getVisibility());
        scan.performClick();
        ScannerActivity scanner = TestApp.follow(home, ScannerActivity.class);
        showToCamera(scanner, "http://127.0.0.1/demo.weex.js");
        // On a decode, the debug scanner closes itself and opens the weex scheme with the scanned
        // text as its url parameter; the trailing ampersand shows that more parameters follow.
        assertTrue(scanner.isFinishing());
        String opened = shadowOf(scanner).getNextStartedActivity().getDataString();
        assertTrue(opened, opened.startsWith("costpro://weex?url=http://127.0.0.1/demo.weex.js&"));
    }

    @Test
    public void debugScannerPassesTheWholeQrTextAsThePageUrl() throws Exception {
        ParamUtils.putBoolean(RuntimeEnvironment.getApplication(), "debug_mode", true);
        HomeActivity home = HomeTest.openHome("13800000003");
        home.findViewById(R.id.iv_home_scan).performClick();
        ScannerActivity scanner = TestApp.follow(home, ScannerActivity.class);
        // The text carries its own query with ? and &. If the scanner pasted it in raw,
        // getQueryParameter("url") would stop at the first & and return only up to lang=zh, so
        // equality here requires the text to be encoded whole.
        String text = "http://127.0.0.1/demo.weex.js?lang=zh&v=2";
        showToCamera(scanner, text);
        Uri opened = shadowOf(scanner).getNextStartedActivity().getData();
        assertEquals(text, opened.getQueryParameter("url"));
    }

    @Test
    public void invoiceScanOpensTheInvoiceForSevenFieldsWithAnEightDigitFourthElseTheError() throws Exception {
        HomeActivity home = HomeTest.openHome("13800000003");
        // The first scan shows the guide, whose tap opens the scanner.
        home.findViewById(R.id.ll_scan_invoice).performClick();
        // getLatestPopupWindow finds the guide that the click just showed; its ll_attempt view is
        // what starts the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_attempt).performClick();
        ScanInvoiceActivity scan = TestApp.follow(home, ScanInvoiceActivity.class);

        // The fourth comma-separated field has only seven digits, so the scanner stays open and
        // starts the scan error page.
        showToCamera(scan, "01,04,031001800211,1234567,88.00,20180301,12345,ABCD");
        assertFalse(scan.isFinishing());
        assertEquals("costpro://weex?url=scanError.weex.js", shadowOf(scan).getNextStartedActivity().getDataString());

        // With an eight-digit fourth field, the scanner finishes and opens the invoice detail
        // page.
        String invoice = "01,04,031001800211,12345678,88.00,20180301,12345,ABCD";
        showToCamera(scan, invoice);
        assertTrue(scan.isFinishing());
        Intent detail = shadowOf(scan).getNextStartedActivity();
        assertEquals("costpro://weex?url=invoiceDetail.weex.js", detail.getDataString());
        // The data extra is JSON; Gson parses it into a Map, and its scanRes entry must equal the
        // scanned text exactly.
        assertEquals(invoice, new Gson().fromJson(detail.getStringExtra("data"), Map.class).get("scanRes"));
    }

    @Test
    public void invoiceScannerKeepsItsHintsAfterAPause() throws Exception {
        HomeActivity home = HomeTest.openHome("13800000003");
        home.findViewById(R.id.ll_scan_invoice).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_attempt).performClick();
        // The screen is built through its own ActivityController instead of TestApp.follow so that
        // the test can pause and resume it.
        ActivityController<ScanInvoiceActivity> scan = Robolectric.buildActivity(ScanInvoiceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BarcodeScannerView view = TestApp.find(scan.get().getWindow().getDecorView(), BarcodeScannerView.class);
        TestApp.waitFor(() -> camera(view) != null);
        view.setTopHint("Hold the code inside the frame");
        // The screen pauses (its help page or the error page opens) and comes back: the camera starts again.
        scan.pause().resume();
        // The camera is waited for a second time because the resume starts it again; only then are
        // the hints read.
        TestApp.waitFor(() -> camera(view) != null);
        // TestApp.texts joins the view's texts, each followed by a newline. The bottom hint comes
        // first and the top hint set before the pause must still follow it.
        assertEquals(scan.get().getString(R.string.invoice_bottom_hint_check) + "\nHold the code inside the frame\n",
                TestApp.texts(view));
    }
}
