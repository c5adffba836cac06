// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): accepts the URL and reports it decoded on the main thread; fetches and parses nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.URL;
import java.util.List;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity(url)));
    }
}
