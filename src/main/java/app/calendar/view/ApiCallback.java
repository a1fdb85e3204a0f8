/*
 * Holds only the nested Result contract; ApiCallback itself declares no methods.
 */
package app.calendar.view;

public interface ApiCallback {

    /** A server reply that says whether it succeeded. */
    interface Result {
        int getCode();

        String getMsg();

        boolean isSucceed();
    }
}
