/*
 * isAllowed is true when either source reports consent; the application is asked only when
 * PrivacyAgreement has not agreed.
 */
package app.calendar.view;

import agreement.PrivacyAgreement;

/**
 * The splash's network steps (config fetch, splash ad) run only after the privacy consent: stored
 * by the app, or handed to the SDK suite at this launch.
 */
public class PermissionChecker {
    public static boolean isAllowed() {
        return PrivacyAgreement.hasAgreed() || BaseApplication.getInstance().isAgreePrivacy();
    }
}
