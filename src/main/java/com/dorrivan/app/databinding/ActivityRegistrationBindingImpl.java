/*
 * Concrete binding for activity_registration. The public constructor has
 * ViewDataBinding.mapBindings fill a 13-slot array: slot 0 holds the root ConstraintLayout, and
 * slots 1 to 12 hold the views whose ids are in sViewsWithIds. The private constructor casts each
 * slot to its view type and passes it to the parent. A dirty-flag long, read and written only
 * while synchronized on this, tracks pending work. With no variables or observed fields,
 * executeBindings just clears it.
 */
package com.dorrivan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.vx.utils.CustomfontEdittextview;
import com.vx.utils.CustomfontTextview;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // For example, R.id.btn_cancle maps to slot 4, which becomes btnCancel, and
        // R.id.header_logo maps to slot 2, which becomes imgHeaderLogo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_header, 1);
        sViewsWithIds.put(R.id.header_logo, 2);
        sViewsWithIds.put(R.id.tv_alert_title, 3);
        sViewsWithIds.put(R.id.btn_cancle, 4);
        sViewsWithIds.put(R.id.img_logo, 5);
        sViewsWithIds.put(R.id.lyt_phone_no, 6);
        sViewsWithIds.put(R.id.lyt_country_code, 7);
        sViewsWithIds.put(R.id.img_country_flag, 8);
        sViewsWithIds.put(R.id.tv_country_code, 9);
        sViewsWithIds.put(R.id.et_mobile_number, 10);
        sViewsWithIds.put(R.id.lbl_phone_no, 11);
        sViewsWithIds.put(R.id.btn_submit, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so a binding reports pending work before invalidateAll
     * first sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 for the root and 1 to 12 for the listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. btnCancel comes first
        // from slot 4, and btnSubmit second from slot 12.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[12]
                , (CustomfontEdittextview) bindings[10]
                , (ImageView) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (CustomfontTextview) bindings[3]
                , (CustomfontTextview) bindings[9]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that the mapper checked, after mapping has already used it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which sets the flags back to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset under the lock, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
