// Stand-in for the Branch SDK's BranchError.
package io.branch.referral;

public class w {
    final String message;

    w(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
