/*
 * Extends the ZXing scanner view with its own framing overlay, hint labels above and below the
 * scan frame, and a zoom control. createViewFinderView() supplies a ViewfinderView and keeps it,
 * so onLayout() can place the hints relative to its framing rect. Each time a camera preview is
 * set up, the hints are added back as children. layoutDone lets onLayout() position them once
 * until resetLayout() clears it. stopCamera() drops the camera reference, which makes
 * setCameraZoom() do nothing until the next preview.
 */
package com.zalmevio.sparta.widget.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseActivity;
import com.zalmevio.widget.util.DensityUtil;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerView extends ZXingScannerView {

    /**
     * Set in setupCameraPreview() and cleared in stopCamera(); setCameraZoom() reaches the camera
     * only through it.
     */
    private CameraWrapper cameraPreview;
    private TextView topHintView;
    private TextView bottomHintView;
    /**
     * 0 means the hints still need placing on the next layout pass; 1 means they have been placed.
     */
    int layoutDone=0;
    private IViewFinder viewfinder;
    private Context context;

    public BarcodeScannerView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        ViewfinderView viewfinderView = new ViewfinderView(context);
        viewfinderView.setBorderLineLength(30);
        viewfinderView.setBorderColor(context.getResources().getColor(R.color.scanner_view_blue_border));
        viewfinderView.setMaskColor(context.getResources().getColor(R.color.scanner_view_background));
        viewfinderView.setLaserColor(context.getResources().getColor(R.color.scanner_view_blue_border));
        viewfinder=viewfinderView;
        return viewfinderView;
    }

    /**
     * Text size 14 is in scaled pixels, the unit setTextSize(float) uses.
     */
    private void addBottomHint(String hint){
        bottomHintView = new TextView(context);
        bottomHintView.setText(hint);
        bottomHintView.setTextSize(14);
        bottomHintView.setTextColor(getResources().getColor(R.color.white));
        bottomHintView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Tapping the label opens a screen through BaseActivity, so the context must be a
        // BaseActivity. It then clears layoutDone so the next layout pass places the hints again.
        bottomHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)context).startActivity("costpro://weex?url=rootManual.weex.js",null,1);
                resetLayout();
            }
        });
        addView(bottomHintView);
    }


    @Override
    public void stopCamera() {
        super.stopCamera();
        // Cleared so that setCameraZoom does nothing after stopCamera().
        cameraPreview = null;
    }

    public void releaseCamera() {
        stopCamera();
    }

    /**
     * Scanning stops at each result; this takes up the preview again for the next one.
     */
    public void onScanFailed(ResultHandler handler) {
        resumeCameraPreview(handler);
    }

    /**
     * Makes the next onLayout() pass position the hints again.
     */
    public void resetLayout(){
        layoutDone=0;
    }

    /**
     * Runs after the parent has laid out its children, so the framing rect is read in its final
     * place.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (topHintView != null && layoutDone == 0){
            // The top hint is pushed down by padding so its text starts dp2px(30) above the frame.
            // If that is 90 px and the frame top is 600, the padding is 510.
            topHintView.setPadding(0,viewfinder.getFramingRect().top-DensityUtil.dp2px(context,30),0,0);
        }
        if (bottomHintView != null && layoutDone == 0){
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            // The bottom hint is kept dp2px(60) in from each side and starts dp2px(15) below the
            // frame's bottom edge.
            layoutParams.setMargins(DensityUtil.dp2px(context,60),viewfinder.getFramingRect().bottom+DensityUtil.dp2px(context,15),DensityUtil.dp2px(context,60),0 );
            bottomHintView.setLayoutParams(layoutParams);
        }
        // Marked done only once a hint exists, so a hint made later still gets placed.
        if ((topHintView!=null || bottomHintView!=null)&& layoutDone == 0){
            layoutDone=1;
        }
    }

    /**
     * bottomHintView exists only after setupCameraPreview() has run with a camera, so call this
     * once the preview has started.
     */
    public void setBottomHint(String hint){
        bottomHintView.setText(hint);
    }

    public void setCameraZoom(int zoom){
        if(cameraPreview == null)
            return;
        // Clamped to 0..60: 75 becomes 60 and -3 becomes 0, and then to the camera's own maximum.
        // It is applied only if the parameters report zoom support.
        if(zoom < 0)
            zoom = 0;
        if(zoom > 60)
            zoom = 60;
        final Camera.Parameters parameters = cameraPreview.mCamera.getParameters();
        if(parameters.isZoomSupported()) {
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            // Camera parameters change only when the edited set is written back with
            // setParameters.
            cameraPreview.mCamera.setParameters(parameters);
        }
    }

    public void setTopHint(String hint){
        // Made on the first call; the next layout pass places it above the frame.
        if (topHintView == null) {
            topHintView = new TextView(context);
            topHintView.setTextColor(getResources().getColor(R.color.white));
            topHintView.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(topHintView);
            resetLayout();
        }
        topHintView.setText(hint);
    }

    /**
     * A null wrapper still goes to the parent, but leaves cameraPreview and the hints as they
     * were.
     */
    @Override
    public void setupCameraPreview(CameraWrapper cameraWrapper) {
        super.setupCameraPreview(cameraWrapper);
        if(cameraWrapper != null) {
            this.cameraPreview = cameraWrapper;
            // The camera starts again on every resume; the hint is made once. setupLayout has just
            // removed every child, so the hints made earlier are added back.
            if (bottomHintView == null) {
                String hint=context.getResources().getString(R.string.invoice_bottom_hint_check);
                addBottomHint(hint);
            } else {
                addView(bottomHintView);
            }
            if (topHintView != null) {
                addView(topHintView);
            }
        }
    }
}
