/*
 * Holds the "/sign/prize" route path as a shared constant.
 */
package lib.shared.base.config;

public class Routes {
    public static final String PRIZE_ROUTE = "/sign/prize";
}
