// Stand-in for the Hydra VPN SDK (not served here): traffic used and the plan's limit, in bytes.
package com.anchorfree.hydrasdk.api.response;

public class RemainingTraffic {
    private final long used;
    private final long limit;

    public RemainingTraffic(long used, long limit) {
        this.used = used;
        this.limit = limit;
    }

    /** a limit of 0 or less means no limit */
    public boolean isUnlimited() {
        return limit <= 0;
    }

    public long getTrafficUsed() {
        return used;
    }

    public long getTrafficLimit() {
        return limit;
    }
}
