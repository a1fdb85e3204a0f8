// Stand-in for the sign-in host: nobody is signed in.
package app.calendar.view;

public class UserSession {
    public static boolean isLoggedIn() {
        return false;
    }
}
