/*
 * Declares the view fields and the click-listener property that ChangeCountBindingImpl fills from
 * its mapped view array; that subclass then applies the listener to sixteen of these fields. The
 * constructor stores each received view in a public final field, so the fields can be read as soon
 * as the subclass's super call returns.
 */
package com.zalmevio.sparta.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ChangeCountBinding extends ViewDataBinding {
    public final ImageView ivFinish;
    public final LinearLayout llQuantityRow;
    public final LinearLayout llPriceRow;
    public final LinearLayout llNameRow;
    public final LinearLayout llPhoneRow;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final TextView tvQuantity;
    public final TextView tvUnit;
    public final TextView tvPrice;
    public final TextView tvNote;
    public final TextView tvDate;
    public final TextView tvTime;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvEmail;
    public final TextView tvAddress;
    /**
     * The parameter order is fixed, and ChangeCountBindingImpl passes its casts in exactly this
     * order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ChangeCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFinish, LinearLayout llQuantityRow, LinearLayout llPriceRow
        , LinearLayout llNameRow, LinearLayout llPhoneRow, TextView tvTitle, TextView tvSubTitle
        , TextView tvMinus, TextView tvQuantity, TextView tvUnit, TextView tvPrice, TextView tvNote
        , TextView tvDate, TextView tvTime, TextView tvName, TextView tvPhone, TextView tvEmail
        , TextView tvAddress, TextView tvPlus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFinish = ivFinish;
        this.llQuantityRow = llQuantityRow;
        this.llPriceRow = llPriceRow;
        this.llNameRow = llNameRow;
        this.llPhoneRow = llPhoneRow;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvQuantity = tvQuantity;
        this.tvUnit = tvUnit;
        this.tvPrice = tvPrice;
        this.tvNote = tvNote;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvEmail = tvEmail;
        this.tvAddress = tvAddress;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
    /**
     * Holds the last listener given to setClickListener. ChangeCountBindingImpl reads it in
     * executeBindings, so it stays null until a listener is set.
     */
    protected View.OnClickListener mClickListener;
}
