package com.teltemex.module_web.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teltemex.module_web.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Asks whether a link that the web page opens outside the app (another app's scheme) may be
 * opened: 打开 hands it to the system, 取消 or a tap beside the buttons closes the dialog.
 */
public class WebDialogFg extends DialogFragment {
    private static final String KEY_URL = "webUrl";

    private Unbinder unbinder;

    public static WebDialogFg newInstance(String url) {
        WebDialogFg fragment = new WebDialogFg();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_fg_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tvOpen) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requireArguments().getString(KEY_URL))));
            } catch (ActivityNotFoundException noAppForLink) {
                // nothing on this device opens the link
            }
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
