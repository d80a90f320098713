/*
 * Camera scanner for QR invoice codes. The scanner view is built only once camera permission is
 * granted, either right away or in the permission callback. onResume limits it to QR codes and
 * starts the camera, and onPause and onDestroy release it. A scan whose text parses as an invoice
 * opens the invoice detail Weex page with the raw text as "scanRes" and closes this screen; any
 * other text opens the error page and reports the failure to the scanner.
 */
package com.zalmevio.sparta.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import app.core.widget.TitleBar;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.sparta.widget.scanner.BarcodeScannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanInvoiceActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private BarcodeScannerView scanView;

    FrameLayout scanContainer;

    private int cameraRequestCode = 1;

    private void initScanner() {
        scanView = new BarcodeScannerView(this);
        scanContainer.addView(scanView);
    }

    @Override
    public void handleResult(Result result) {
        String info = result.getText();
        String string[] = info.split(",");
        Map<String, String> params = new HashMap<String, String>();
        params.put("scanRes", result.getText());
        // Needs at least 7 comma-separated fields with exactly 8 digits in the fourth.
        // "01,04,1234,12345678,5.00,x,y" passes, while "A,B" fails on length, and the length check
        // runs first so the fourth field is never read when it is missing.
        if (string.length < 7 || !string[3].matches("^\\d{8}$")) {
            startActivity("costpro://weex?url=scanError.weex.js", null, 0);
            scanView.onScanFailed(this);
        } else {
            startActivity("costpro://weex?url=invoiceDetail.weex.js", params, 0);
            finish(6);
        }
    }

    @Override
    protected TitleBar initTitleBar() {
        return new TitleBar(this, TitleBar.MODE_HIDDEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        scanContainer = (FrameLayout) findViewById(R.id.scanner_invoice);
        // With permission already granted the scanner is built now; otherwise it is built in
        // onRequestPermissionsResult once the user allows the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            initScanner();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanView != null) {
            scanView.releaseCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanView != null) {
            // The camera is released on pause and restarted in onResume, so it is only held while
            // the screen is in the foreground.
            scanView.releaseCamera();
            scanView.resetLayout();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // an interrupted request delivers empty results
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showCenterToast(getString(R.string.home_permission_refuse));
            } else {
                initScanner();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanView != null) {
            // The handler and the QR-only format list are set again on every resume, before the
            // camera starts.
            scanView.setResultHandler(this);
            ArrayList<BarcodeFormat> qrcode = new ArrayList<>();
            qrcode.add(BarcodeFormat.QR_CODE);
            scanView.setFormats(qrcode);
            scanView.setAutoFocus(true);
            scanView.startCamera();
        }
    }
}
