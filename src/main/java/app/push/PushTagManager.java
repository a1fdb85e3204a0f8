/*
 * Keeps a device's push tags in step with the user's current city code. It also holds a user
 * on/off switch in KeyValueCache. syncTags builds a chain of three tasks that share two lists. The
 * query task fills the lists through its callback before the delete and add tasks read them. So
 * the tasks must run in sequence, and the lists are passed by reference while still empty.
 */
package app.push;

import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;

import app.cache.KeyValueCache;
import app.strings.StringDecoder;
import app.net.task.LoggingListener;
import app.network.api.ApiServices;
import app.flow.core.Task;

import java.util.ArrayList;
import java.util.List;

import net.http.call.RequestCall;
import lib.common.util.function.Callback;

import app.location2.CityInfo;

/**
 * Push 的相关设定
 */
public class PushTagManager {

    /**
     * Key of the persisted on/off flag; isEnabled and setEnabled both use it.
     */
    private static final String enabledKey = StringDecoder.decode("");
    public PushAgent pushAgent;

    public PushTagManager(PushAgent pushAgent) {
        this.pushAgent = pushAgent;
    }

    /**
     * Fills the caller's lists in place instead of returning new ones, because the delete and add
     * tasks already hold references to rm and add.
     */
    private void splitTags(List<String> rm, String adcode, List<String> add, List<String> tags) {
        rm.addAll(tagsToRemove(tags, adcode));
        add.addAll(tagsToAdd(tags, adcode));
    }

    public static void uploadAdcode(String adcode) {
        // The adcode is sent in two arguments and no listener is attached, so the request result
        // is not observed.
        new RequestCall<>(ApiServices.INSTANCE.getVideoWeatherApi().getCommonTags(adcode, adcode, ""), null).execute();
    }

    /**
     * Example: oldTags ["310000"] and adcode "110000" give ["110000"]; if "110000" is already
     * present, the result is empty. A single String argument arrives as a one-element array.
     */
    public final List<String> tagsToAdd(List<String> oldTags, String... adcode) {
        List<String> result = new ArrayList<>();
        if (adcode != null) {
            for (String tag : adcode) {
                // 原有的新TAG中不存在，则新增该TAG
                if (!oldTags.contains(tag)) {
                    result.add(tag);
                }
            }
        }
        return result;
    }

    public final List<String> tagsToRemove(List<String> oldTags, String... tag) {
        // Copies the wanted tags into a list so that contains() can be used against each old tag.
        List<String> newTags = new ArrayList<>();
        if (tag != null) {
            for (String str : tag) {
                newTags.add(str);
            }
        }
        List<String> removeList = new ArrayList<>();
        // Example: oldTags ["310000", "", "110000"] with tag "110000" gives ["310000"]. The empty
        // tag is kept, and "110000" stays because it is still wanted.
        for (String str : oldTags) {
            // 空标签不删除
            if ("".equals(str)) {
                continue;
            }
            if (!newTags.contains(str)) {
                removeList.add(str);
            }
        }
        return removeList;
    }


    public boolean isEnabled(){
        // The fallback passed is true, so a device with no stored value counts as enabled.
        return KeyValueCache.getBooleanOr(enabledKey, true);
    }

    public void setEnabled(boolean enabled) {
        KeyValueCache.putBoolean(enabledKey, enabled);
    }

    /**
     * 同步Tag
     */
    public void syncTags(CityInfo cityInfo) {
        // Disabled users and a missing city both return before any SDK call is made.
        if (!isEnabled()) {
            return;
        }
        if (cityInfo == null) {
            return;
        }
        // Empty here; they are filled only when the query callback runs, before the delete and add
        // tasks execute.
        final List<String> rm = new ArrayList<>();
        final List<String> add = new ArrayList<>();
        String adcode = cityInfo.getAdcode();
        // Order matters: query fills the lists, delete removes stale tags, then add applies new
        // ones. The adcode is uploaded once the add step finishes.
        Task.wrap(new TagQueryTask(pushAgent)
                .setCallback(tags -> splitTags(rm, adcode, add, tags))
                .then(new TagDeleteTask(pushAgent, rm))
                .then(new TagAddTask(pushAgent, add).addListener(new AdcodeUploadListener(adcode))))
                .addListener(new LoggingListener(StringDecoder.decode("")))
                .start();
    }

    /**
     * Reads the device's current tags from the SDK and hands them to the callback before
     * signalling completion.
     */
    public static final class TagQueryTask extends Task {
        public PushAgent pushAgent;
        public Callback<List<String>> callback;

        public TagQueryTask(PushAgent pushAgent) {
            this.pushAgent = pushAgent;
        }

        private void onTagsLoaded(boolean isSuccess, final List resultList) {
            List<String> tags = resultList;
            // A null result becomes an empty list, so the callback and the tag diff never see
            // null; every add tag then counts as new.
            if (tags == null) {
                tags = new ArrayList<>();
            }
            if (this.callback != null) {
                this.callback.call(tags);
            }
            // Completing only after the callback means the following tasks see the filled lists.
            complete();
        }

        public TagQueryTask setCallback(Callback<List<String>> callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void execute() throws Throwable {
            // Completion is driven by the SDK callback, so the task stays open until the SDK
            // answers.
            this.pushAgent.getTagManager().getTags((isSuccess, result) -> onTagsLoaded(isSuccess, result));
        }
    }

    public static final class TagDeleteTask extends Task {
        public PushAgent pushAgent;
        public List<String> tags;

        public TagDeleteTask(PushAgent pushAgent, List<String> tags) {
            this.pushAgent = pushAgent;
            this.tags = tags;
        }

        private void onTagResult(boolean isSuccess, final ITagManager.Result result) {
            // Completes whatever the result is, so a failed delete does not stop the add step.
            complete();
        }

        @Override
        public void execute() throws Throwable {
            // With nothing to delete, completion is immediate and the SDK is skipped.
            if (this.tags == null || this.tags.isEmpty()) {
                complete();
                return;
            }
            // The SDK takes varargs, so the list is copied into an array of exactly its size.
            this.pushAgent.getTagManager().deleteTags((isSuccess, result)
                    -> onTagResult(isSuccess, result), this.tags.toArray(new String[this.tags.size()]));
        }
    }

    public static final class TagAddTask extends Task {
        public PushAgent pushAgent;
        public List<String> tags;

        public TagAddTask(PushAgent pushAgent, List<String> tags) {
            this.pushAgent = pushAgent;
            this.tags = tags;
        }

        private void onTagResult(boolean isSuccess, final ITagManager.Result result) {
            complete();
        }

        @Override
        public void execute() throws Throwable {
            if (this.tags == null || this.tags.isEmpty()) {
                // With nothing new to add, completion is immediate and the SDK is skipped.
                complete();
                return;
            }
            this.pushAgent.getTagManager().addTags((isSuccess, result)
                    -> onTagResult(isSuccess, result), this.tags.toArray(new String[this.tags.size()]));
        }
    }
}
