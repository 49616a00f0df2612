package com.dorrivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.dorrivan.app.databinding.ActivityOtpBinding;
import com.dorrivan.app.databinding.ActivityRegistrationBinding;
import com.dorrivan.app.databinding.OtpConfirmationDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final LayoutInflater inflater =
            LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void registrationBindsItsViews() {
        ActivityRegistrationBinding binding = ActivityRegistrationBinding.inflate(inflater);
        binding.etMobileNumber.setText("5551234");
        assertEquals("5551234", binding.etMobileNumber.getText().toString());
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.btn_submit), binding.btnSubmit);
        assertSame(root.findViewById(R.id.btn_cancle), binding.btnCancel);
        assertSame(root.findViewById(R.id.header_logo), binding.imgHeaderLogo);
        assertSame(root.findViewById(R.id.img_country_flag), binding.imgCountryFlag);
        assertSame(root.findViewById(R.id.lyt_country_code), binding.lytCountryCode);
        assertSame(root.findViewById(R.id.tv_country_code), binding.tvCountryCode);
        assertEquals("Submit", binding.btnSubmit.getText().toString());
    }
}
