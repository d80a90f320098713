/*
 * Runs a full-screen camera scanner that reads QR codes and passes the decoded text on as a weex
 * link. onCreate builds the scanner view and asks for camera permission when it is missing.
 * onResume registers this activity as the result handler and starts the camera, and onPause stops
 * it. The first decoded result becomes a link and the activity finishes, so each launch yields at
 * most one scan.
 */
package com.zalmevio.sparta.home.activity;

import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    /**
     * Request tag checked in onRequestPermissionsResult, so only the camera request made in
     * onCreate is handled there.
     */
    private int permissionRequestCode = 1;

    @Override
    public void handleResult(Result result) {
        // 处理扫描结果
        startActivity("costpro://weex?url=" + Uri.encode(result.getText(), ":/") + "&" + new Date().getTime());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty grantResults (an interrupted request) shows nothing; only an explicit
            // denial of the first permission raises the toast.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showCenterToast(getString(R.string.home_permission_refuse));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // With only QR_CODE allowed, other barcode types never reach handleResult.
        formats.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(formats);
        scannerView.setAutoFocus(true);
        scannerView.startCamera();          // Start camera on resume
    }
}
