// Stand-in for the Hydra VPN SDK (not served here): the error its calls fail with.
package com.anchorfree.hydrasdk.exceptions;

public class HydraException extends Exception {
    public HydraException(String message) {
        super(message);
    }
}
