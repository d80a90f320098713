/*
 * Abstract base for the three-step head layout. It only stores the views the concrete binding
 * passes in, and declares no variables or setters. Screens that include the head reach these views
 * through their own binding's head field.
 */
package com.zalmevio.sparta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The three-step head included by the activation, email check and verify screens: a circle icon
 * and a line per step, and the step titles.
 */
public abstract class ActivationHeadBinding extends android.databinding.ViewDataBinding {
    /**
     * Only the info-check and password steps have an icon and line pair; the phone step has only a
     * title here.
     */
    public final ImageView ivCheckInfoIcon;
    public final ImageView ivCheckInfoLine;
    public final ImageView ivSetPswIcon;
    public final ImageView ivSetPswLine;
    public final TextView tvCheckInfo;
    public final TextView tvSetPsw;
    public final TextView tvVerifyPhone;

    protected ActivationHeadBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivCheckInfoIcon, ImageView ivCheckInfoLine, ImageView ivSetPswIcon
        , ImageView ivSetPswLine, TextView tvCheckInfo, TextView tvSetPsw, TextView tvVerifyPhone) {
        // The head binds no variables, and no observable fields are tracked beyond the count
        // passed in.
        super(bindingComponent, root, localFieldCount);
        this.ivCheckInfoIcon = ivCheckInfoIcon;
        this.ivCheckInfoLine = ivCheckInfoLine;
        this.ivSetPswIcon = ivSetPswIcon;
        this.ivSetPswLine = ivSetPswLine;
        this.tvCheckInfo = tvCheckInfo;
        this.tvSetPsw = tvSetPsw;
        this.tvVerifyPhone = tvVerifyPhone;
    }
}
