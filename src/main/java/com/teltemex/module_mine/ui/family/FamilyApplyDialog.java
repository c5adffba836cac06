/*
 * Builds a confirm-style dialog for family actions. Callers chain the setters to store texts,
 * listeners, the icon choice and alignment, then show it, and onCreate reads those fields once to
 * fill the layout. Empty texts hide their views, except the right button, which keeps its layout
 * text. Each button dismisses the dialog before calling its listener.
 */
package com.teltemex.module_mine.ui.family;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltemex.module_mine.R;

public class FamilyApplyDialog extends Dialog {

	private Context context;

	private String headingText;//标题
	private String leftText;
	private String rightText;
	private String contentText;//内容
	private View.OnClickListener leftListener;
	private View.OnClickListener rightListener;
	private String messageText;//提示文字
	//	默认情况下内容是居中的 传false可变为居左展示
	private boolean centerAligned = true;
	/**
	 * Chooses the image in onCreate: "1" gives the add icon, "2" or any other non-empty value
	 * gives the leave icon, and null or empty leaves the layout's own image.
	 */
	private String iconType = "1";

	public FamilyApplyDialog(Context context) {
		super(context, R.style.common_dialog);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_family_apply);
		TextView tvLeft = findViewById(R.id.tv_left);
		TextView tvRight = findViewById(R.id.tv_right);
		TextView contentView = findViewById(R.id.tv_content);
		TextView tvTitle = findViewById(R.id.tv_title);
		ImageView imgView = findViewById(R.id.img_family_out);
		TextView tvMsg = findViewById(R.id.tv_msg);
		// Lets long content scroll inside its own view instead of growing the dialog.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (!TextUtils.isEmpty(iconType)) {
			if (iconType.equals("2")) {
				imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_out_family));
			} else if (iconType.equals("1")) {
				imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.p_icon_pic_add));
			} else {
				imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_out_family));
			}
		}
		if (!TextUtils.isEmpty(messageText)) {
			tvMsg.setText(messageText);
		} else {
			tvMsg.setVisibility(View.GONE);
		}

		// Text stored by setRightButton is shown on tvRight and text from setLeftButton on tvLeft,
		// so each setter's text and listener land on the same view.
		if (!TextUtils.isEmpty(leftText)) {
			tvRight.setText(leftText);
		}
		// Only the left button is hidden when its text is unset; the right button stays visible
		// with whatever text the layout gives it.
		if (!TextUtils.isEmpty(rightText)) {
			tvLeft.setText(rightText);
		} else {
			tvLeft.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(contentText)) {
			contentView.setText(contentText);
		} else {
			contentView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(headingText)) {
			tvTitle.setText(headingText);
		} else {
			tvTitle.setVisibility(View.GONE);
		}

		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// dismiss runs before the listener, so the listener is called with the dialog
				// already closing.
				dismiss();
				if (null != rightListener) rightListener.onClick(v);
			}
		});
		tvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				dismiss();
				if (null != leftListener) leftListener.onClick(v);
			}
		});
		// Default true centres the content; setCenterAligned(false) aligns it to the start.
		contentView.setGravity(centerAligned ? Gravity.CENTER : Gravity.START);
	}

	//右侧按钮
	public FamilyApplyDialog setRightButton(String leftText, View.OnClickListener listener) {
		// Stored in a field that only onCreate reads, so like every setter here it has to be
		// called before the dialog is first shown.
		this.leftText = leftText;
		this.rightListener = listener;
		return this;
	}

	// 左侧按钮
	public FamilyApplyDialog setLeftButton(String rightText, View.OnClickListener listener) {
		this.rightText = rightText;
		this.leftListener = listener;
		return this;
	}

	public FamilyApplyDialog setContentText(String text) {
		this.contentText = text;
		return this;
	}

	public FamilyApplyDialog setIconType(String text) {
		this.iconType = text;
		return this;
	}

	public FamilyApplyDialog setCenterAligned(boolean centerAligned) {
		this.centerAligned = centerAligned;
		return this;
	}

	public FamilyApplyDialog setMessage(String text) {
		this.messageText = text;
		return this;
	}

	public FamilyApplyDialog setHeading(String text) {
		this.headingText = text;
		return this;
	}
}
