// Stand-in for the Hydra VPN SDK (not served here): the result callback of its calls.
package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface Callback<T> {
    void success(T result);

    void failure(HydraException exception);
}
