/*
 * Concrete binding for otp_confirmation_dialog. The public constructor has
 * ViewDataBinding.mapBindings fill a 10-slot array: slot 0 holds the root LinearLayout, and slots
 * 1 to 9 hold the views whose ids are in sViewsWithIds. The private constructor passes those slots
 * to the parent in its parameter order. A dirty-flag long, guarded by synchronizing on this, marks
 * pending work, and executeBindings only resets it.
 */
package com.dorrivan.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivan.app.R;
import com.vx.utils.CustomfontTextview;

public class OtpConfirmationDialogBindingImpl extends OtpConfirmationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // For example, R.id.boarder_bottom maps to slot 6, which is passed first, as
        // boarderBottom.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lbl_head, 1);
        sViewsWithIds.put(R.id.boarder_top, 2);
        sViewsWithIds.put(R.id.lyt_body, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.tv_phone_number, 5);
        sViewsWithIds.put(R.id.boarder_bottom, 6);
        sViewsWithIds.put(R.id.btn_no, 7);
        sViewsWithIds.put(R.id.boarder_divider, 8);
        sViewsWithIds.put(R.id.btn_yes, 9);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public OtpConfirmationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: index 0 for the root and 1 to 9 for the listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OtpConfirmationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. A wrong index would hand a view of another type to
        // the cast and throw ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (View) bindings[8]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[9]
                , (CustomfontTextview) bindings[1]
                , (LinearLayout) bindings[3]
                , (CustomfontTextview) bindings[4]
                , (CustomfontTextview) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that the mapper matched, now that mapping is done.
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
            mDirtyFlags = 0;
        }
    }
}
