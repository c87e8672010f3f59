// Stand-in for the Branch SDK's BranchReferralInitListener.
package io.branch.referral;

import org.json.JSONObject;

public interface q {
    // onInitFinished
    void a(JSONObject referringParams, w error);
}
