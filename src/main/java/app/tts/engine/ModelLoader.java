/*
 * Copies the two model assets needed for a language into the model directory and keeps their
 * paths: a shared frontend model plus one chosen by language. The constructor does all the work,
 * so the getters are ready once it returns.
 */
package app.tts.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import app.strings.StringDecoder;

public class ModelLoader implements TtsConstants {

    private String modelDir;
    private AssetManager assets;
    private String firstModelPath;
    private String secondModelPath;


    public ModelLoader(Context context, String language) throws IOException {
        context = context.getApplicationContext();
        assets = context.getApplicationContext().getAssets();
        modelDir = FileUtils2.getModelDir(context);
        loadModel(language);
    }

    /**
     * Overwrites the copy unless the static cache maps this asset to true, so with no cache entry
     * each load copies again.
     */
    private String copyModel(String url) throws IOException {
        String dstPath = modelDir + StringDecoder.decode("") + url;
        Boolean exist = cache.get(url);
        boolean isExist = exist == null ? false : exist.booleanValue();

        // overwrite
        FileUtils2.copyAsset(assets, url, dstPath, !isExist);

        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + dstPath);
        return dstPath;
    }

    public String getSecondModelPath() {
        return secondModelPath;
    }
    public String getFirstModelPath() {
        return firstModelPath;
    }

    private static HashMap<String, Boolean> cache = new HashMap<>();
    public void loadModel(String language) throws IOException {
        String first = MODEL_FRONTEND;
        String second;

        if (StringDecoder.decode("").equals(language)) {
            second = MODEL_FEMALE;
        } else if (StringDecoder.decode("").equals(language)) {
            second = MODEL_MALE;
        } else if (StringDecoder.decode("").equals(language)) {
            second = MODEL_DICT;
        } else if (StringDecoder.decode("").equals(language)) {
            second = MODEL_EXTRA;
        } else {
            // Any language other than the four recognised names fails fast, before any file is
            // copied.
            throw new RuntimeException(StringDecoder.decode(""));
        }
        // Frontend first; if its copy throws, neither path field changes.
        firstModelPath = copyModel(first);
        secondModelPath = copyModel(second);

    }

}
