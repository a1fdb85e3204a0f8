/*
 * Runnable that, when run, writes one buffered log text through its FileLogger's appendToFile.
 */
package sdk.log.hm.open;

/**
 * 任务持久化日志
 *
 */
public class PrintTask implements Runnable {

    public final FileLogger owner;

    public final StringBuilder logBuilder;

    public PrintTask(FileLogger fileLogger, StringBuilder logBuilder) {
        owner = fileLogger;
        this.logBuilder = logBuilder;
    }

    @Override
    public void run() {
        // The builder is read only at run time, so changes made to it before then are written too.
        owner.appendToFile(logBuilder.toString());
    }
}
