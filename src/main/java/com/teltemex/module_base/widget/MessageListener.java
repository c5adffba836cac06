package com.teltemex.module_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Images of an HTML chat line: loadDrawable answers a square of sizePx at once and draws the
 * picture in it when it has loaded, redrawing the line.
 */
public class MessageListener {
    private final TextView textView;
    private final Context context;
    private final int sizePx;

    public MessageListener(TextView textView, Context context, int sizePx) {
        this.textView = textView;
        this.context = context;
        this.sizePx = sizePx;
    }

    public Drawable loadDrawable(String url) {
        final UrlDrawable drawable = new UrlDrawable();
        drawable.setBounds(0, 0, sizePx, sizePx);
        Glide.with(context).load(url).into(new CustomTarget<Drawable>(sizePx, sizePx) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, sizePx, sizePx);
                drawable.image = resource;
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    private static final class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
