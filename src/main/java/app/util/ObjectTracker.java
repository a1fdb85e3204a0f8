/*
 * Periodically logs which tracked objects are still reachable, grouped by class. init creates the
 * single instance with a factory that wraps each tracked object in a WeakReference, and starts a
 * timer that builds a report after one second and then every three seconds. track hands objects to
 * that instance, and each report pass drops references whose objects were collected. Calls to
 * track before init are ignored, and a second init throws.
 */
package app.util;

import android.text.TextUtils;
import app.strings.StringDecoder;
import app.log.Logger;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ObjectTracker   {


/**
 * Captures the simple class name and hex identity hash of a non-null object at creation time.
 */
public static final class ObjectInfo{

    public String className;
    public String identityHash;
    public ObjectInfo(Object obj){
        className = obj.getClass().getSimpleName();
        identityHash = Integer.toHexString(System.identityHashCode(obj));
    }

}
    private static final String tag = StringDecoder.decode("");
    private static ObjectTracker instance;

    private RefFactory factory;
    private final Timer timer = new Timer();
    private List<WeakReference<Object>> refs = new ArrayList<>();
    public interface RefFactory {

        WeakReference<Object> get(Object ref);
    }

    public static final void init(ObjectTracker.RefFactory factory){
        if (instance != null)
            throw new RuntimeException(StringDecoder.decode(""));

        instance = new ObjectTracker(factory);
    }

    private ObjectTracker(ObjectTracker.RefFactory factory){
        this.factory = factory;

        // The logged count is the number of class groups, not of objects: three objects of two
        // classes give two lines.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<String> list = collect(ObjectTracker.this);
                if (list == null || list.isEmpty())
                    return;
                Logger.info(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""),list.size(), TextUtils.join(StringDecoder.decode(""), list)));
            }
        },1000,3000);
    }

    public static final void track(Object ref) {
        if (instance == null)
            return;
        instance.add(ref);
    }

    private synchronized List<String> buildReport() {
        // drop cleared references while collecting the live objects
        List<ObjectInfo> info = new ArrayList<>();
        // Walking backwards lets remove(i) run without shifting entries still to be visited; for
        // refs [a, cleared, c], c is read at index 2, index 1 is removed, and a stays at index 0.
        for (int i = refs.size() - 1;i >= 0;i--){
            WeakReference<Object> wk = refs.get(i);
            Object obj = wk.get();
            if (obj == null){
                refs.remove(i);
                continue;
            }
            ObjectInfo objInfo = describe(obj);
            if (objInfo != null){
                info.add(objInfo);
            }
        }

        if (info.isEmpty())
            return null;

        List<String> report =new ArrayList<>();
        // Objects are grouped by className, so each report line lists one class with all its live
        // identity hashes.
        MultiMap<ObjectInfo> map = new MultiMap<>();
        for (ObjectInfo oi : info) {
            map.put(oi.className,oi);
        }

        for (String name : map.keys()){
            List<ObjectInfo> list = map.get(name);
            List<String> identities = new ArrayList<>();
            for (ObjectInfo obj : list) {
                identities.add(obj.identityHash);
            }
            report.add(MessageFormat.format(StringDecoder.decode(""), name, TextUtils.join(StringDecoder.decode(""), identities)));
        }
        return report;
    }

    private static ObjectInfo describe(Object ref) {
        if (ref == null)
            return null;
        return new ObjectInfo(ref);
    }

    /**
     * add and buildReport share the instance lock, so the timer thread never walks refs while
     * track appends to it.
     */
    private synchronized void add(Object obj) {
        refs.add(createRef(obj));
    }

    private WeakReference<Object> createRef(Object obj) {
        return factory != null ? factory.get(obj) : null;
    }

    public static List<String> collect(ObjectTracker ref) {
        return ref.buildReport();
    }
}
