/*
 * Robolectric tests for the generated view bindings. Each layout test inflates a binding, checks
 * that an edit field returns the text it was given, and uses assertFields to show that each field
 * is the very view findViewById finds for its id. The last test covers bind on a view inflated
 * from another layout and the lookups of DataBinderMapperImpl, including the 0 and null it gives
 * for unknown keys.
 */
package com.dorrivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrivan.app.databinding.ActivityOtpBinding;
import com.dorrivan.app.databinding.ActivityRegistrationBinding;
import com.dorrivan.app.databinding.OtpConfirmationDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * ids and fields are paired by index, so both arrays must list the views in the same order;
     * the loop runs to ids.length, so a shorter fields array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void assertFields(View root, int[] ids, View[] fields) {
        for (int i = 0; i < ids.length; i++) {
            assertSame(root.findViewById(ids[i]), fields[i]);
        }
    }

    @Test
    public void registrationBindsItsViews() {
        ActivityRegistrationBinding binding = ActivityRegistrationBinding.inflate(inflater);
        binding.etMobileNumber.setText("5551234");
        assertEquals("5551234", binding.etMobileNumber.getText().toString());
        View root = binding.getRoot();
        int[] ids = {R.id.btn_cancle, R.id.btn_submit, R.id.header_logo, R.id.img_country_flag, R.id.img_logo,
                R.id.lbl_phone_no, R.id.lyt_country_code, R.id.lyt_phone_no, R.id.profile_header,
                R.id.tv_alert_title, R.id.tv_country_code};
        View[] fields = {binding.btnCancel, binding.btnSubmit, binding.imgHeaderLogo, binding.imgCountryFlag,
                binding.imgLogo, binding.lblPhoneNo, binding.lytCountryCode, binding.lytPhoneNo,
                binding.profileHeader, binding.tvAlertTitle, binding.tvCountryCode};
        assertFields(root, ids, fields);
        // Only this layout's test also requires the root's tag to be the binding object itself.
        assertSame(binding, root.getTag());
    }

    @Test
    public void otpBindsItsViews() {
        ActivityOtpBinding binding = ActivityOtpBinding.inflate(inflater);
        binding.etOtp.setText("123456");
        assertEquals("123456", binding.etOtp.getText().toString());
        View root = binding.getRoot();
        int[] ids = {R.id.btn_next, R.id.img_otp, R.id.lbl_otp_suggestion, R.id.lyt_otp_text, R.id.lyt_top,
                R.id.tv_message};
        View[] fields = {binding.btnNext, binding.imgOtp, binding.lblOtpSuggestion, binding.lytOtpText,
                binding.lytTop, binding.tvMessage};
        assertFields(root, ids, fields);
    }

    @Test
    public void confirmationDialogBindsItsViews() {
        // This binding uses the three-argument inflate, with a null parent and attachToParent
        // false.
        OtpConfirmationDialogBinding binding = OtpConfirmationDialogBinding.inflate(inflater, null, false);
        View root = binding.getRoot();
        int[] ids = {R.id.boarder_bottom, R.id.boarder_divider, R.id.boarder_top, R.id.btn_no, R.id.btn_yes,
                R.id.lbl_head, R.id.lyt_body, R.id.tv_message, R.id.tv_phone_number};
        View[] fields = {binding.boarderBottom, binding.boarderDivider, binding.boarderTop, binding.btnNo,
                binding.btnYes, binding.lblHead, binding.lytBody, binding.tvMessage, binding.tvPhoneNumber};
        assertFields(root, ids, fields);
    }

    @Test
    public void bindChecksTheTagAndTheMapperItsNames() {
        View foreign = inflater.inflate(R.layout.activity_otp, null);
        // The view was inflated from activity_otp, so binding it as the registration layout must
        // throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ActivityRegistrationBinding.bind(foreign));
        // Even with its tag cleared, the same view must still fail to bind as the confirmation
        // dialog, this time with any RuntimeException.
        foreign.setTag(null);
        assertThrows(RuntimeException.class, () -> OtpConfirmationDialogBinding.bind(foreign));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // The key ending in _0 maps to the activity_otp layout id; the key ending in _1 and a null
        // key both give 0.
        assertEquals(R.layout.activity_otp, mapper.getLayoutId("layout/activity_otp_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_otp_1"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(BindingIds.all));
        // Id 1 has no name and getDataBinder returns nothing for the home layout, so both calls
        // must return null.
        assertNull(mapper.convertBrIdToString(1));
        assertNull(mapper.getDataBinder(null, foreign, R.layout.home));
    }
}
