/*
 * A dialog fragment that collects a host URL and a carrier ID and marks each empty field as
 * required. Once both are filled, it initialises the SDK through the application object, asks
 * MainActivity to log in without connecting and closes. The casts need it to be shown by
 * MainActivity in an app whose application class is ApplicationMain.
 */
package com.telvimex.freevpn_master.secure.proxy.fast.hotspot.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.aftabwazir.supervpnmaster.R;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.ApplicationMain;
import com.telvimex.freevpn_master.secure.proxy.fast.hotspot.activity.MainActivity;

/**
 * Asks for the VPN backend's host URL and carrier ID, then logs in with them.
 */
public class DialogueLogin extends DialogFragment {

    /**
     * Fragment tag
     */
    public static final String TAG = DialogueLogin.class.getSimpleName();

    /**
     * @return a new login dialog
     */
    public static DialogueLogin newInstance() {
        return new DialogueLogin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogue_login, container, false);
        final EditText hostUrl = view.findViewById(R.id.host_url);
        final EditText carrierId = view.findViewById(R.id.carrier_id);
        view.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean filled = true;
                // Both fields are checked in one pass, so every empty field gets its error, not
                // just the first.
                for (EditText field : new EditText[]{hostUrl, carrierId}) {
                    if (TextUtils.isEmpty(field.getText())) {
                        field.setError(getString(R.string.required));
                        filled = false;
                    }
                }
                // Any empty field stops here, with the dialog still open and the SDK untouched.
                if (!filled) return;
                ((ApplicationMain) requireActivity().getApplication())
                        .initHydraSdk(hostUrl.getText().toString(), carrierId.getText().toString());
                ((MainActivity) requireActivity()).login(false);
                // Dismissed right after the login call, not in its callback, so a failed login is
                // reported only by MainActivity's toast.
                dismiss();
            }
        });
        return view;
    }
}
