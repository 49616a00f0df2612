/*
 * Concrete binding for activity_otp. The public constructor has ViewDataBinding.mapBindings walk
 * the root into an 8-slot array: slot 0 holds the root, and slots 1 to 7 hold the views whose ids
 * are listed in sViewsWithIds. The private constructor hands those slots to the parent. A long of
 * dirty flags, guarded by synchronizing on this, records whether a rebind is pending. There are no
 * variables or observed fields, so executeBindings only clears the flags.
 */
package com.dorrivan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.app.R;
import com.vx.utils.CustomfontEdittextview;
import com.vx.utils.CustomfontTextview;

public class ActivityOtpBindingImpl extends ActivityOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots. For example, R.id.btn_next maps to slot 7, which the private
        // constructor casts to Button and passes as btnNext.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_top, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.lyt_otp_text, 3);
        sViewsWithIds.put(R.id.et_otp, 4);
        sViewsWithIds.put(R.id.img_otp, 5);
        sViewsWithIds.put(R.id.lbl_otp_suggestion, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root and 1 to 7 for the listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each index must match
        // its entry in sViewsWithIds.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (CustomfontEdittextview) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (CustomfontTextview) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag that the mapper matched, because the views are already mapped by
        // this point.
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
        // requestRebind schedules executeBindings, which resets the flags to 0.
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
            mDirtyFlags = 0;
        }
    }
}
