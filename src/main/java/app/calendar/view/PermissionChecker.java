package app.calendar.view;

import agreement.PrivacyAgreement;

/**
 * The splash's network steps (config fetch, splash ad) run only after the privacy consent.
 */
public class PermissionChecker {
    public static boolean isAllowed() {
        return PrivacyAgreement.hasAgreed();
    }
}
