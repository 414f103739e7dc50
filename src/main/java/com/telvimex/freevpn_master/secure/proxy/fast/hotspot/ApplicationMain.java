package com.telvimex.freevpn_master.secure.proxy.fast.hotspot;

import android.app.Application;

import com.anchorfree.hydrasdk.HydraSdk;

/**
 * The application; it sets up the Hydra VPN SDK.
 */
public class ApplicationMain extends Application {

    /**
     * initialise the Hydra SDK
     *
     * @param hostUrl   backend host
     * @param carrierId carrier of the VPN service
     */
    public void initHydraSdk(String hostUrl, String carrierId) {
        // Called from DialogueLogin once both fields are filled in, with the values as typed.
        HydraSdk.init(this, hostUrl, carrierId);
    }
}
