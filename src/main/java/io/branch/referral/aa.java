/*
 * Declares an empty public class with no fields or methods.
 */
package io.branch.referral;

public class aa {
}
