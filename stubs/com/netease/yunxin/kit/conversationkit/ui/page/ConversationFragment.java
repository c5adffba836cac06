// Stand-in for NetEase IM UIKit conversationkit-ui (com.netease.yunxin.kit.conversation:conversationkit-ui 9.4, not served): the conversation list page (layout conversation_fragment), kept current through imcloud.ImCloud.
package com.netease.yunxin.kit.conversationkit.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.Observer;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationFragmentBinding;

import imcloud.ImCloud;

public class ConversationFragment extends Fragment {
    private ConversationFragmentBinding binding;
    private final Observer<String> observer = session -> binding.conversationViewLayout.refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConversationFragmentBinding.inflate(inflater, container, false);
        ImCloud.observe(ImCloud.P2P, observer, true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.conversationViewLayout.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImCloud.observe(ImCloud.P2P, observer, false);
        binding = null;
    }
}
