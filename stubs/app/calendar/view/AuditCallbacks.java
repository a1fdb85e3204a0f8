// Stand-in for the "hope" SDK suite: the server audit listener.
package app.calendar.view;

public class AuditCallbacks {
    public interface OnAuditListener {
        void onAudit();

        void onNormal();
    }
}
